package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.brivovel.quicksave.activity.HashTagActivity;

import p.p.c.Intrinsics;

/**
 * After a successful upload step, starts the work that resolves the file's URL and then hands the
 * result to HashTagUploadListener.
 */
public final class HashTagSuccessListener implements OnSuccessListener {
    public final HashTagActivity activity;

    public HashTagSuccessListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        HashTagActivity hashTagActivity = this.activity;
        j.i.e.k0.h0.b result = (j.i.e.k0.h0.b) obj;
        int requestCode = HashTagActivity.REQUEST_CODE;
        Intrinsics.e(hashTagActivity, "this$0");
        j.i.e.k0.i_2 storageRef = hashTagActivity.firestore;
        // When firestore is null, nothing further happens and HashTagUploadListener is never
        // attached.
        if (storageRef != null) {
            TaskCompletionSource source = new TaskCompletionSource<>();
            j.i.e.k0.c0 scheduler = j.i.e.k0.c0.a_4;
            j.i.e.k0.c0 sameScheduler = j.i.e.k0.c0.a_4;
            // Resolves the uploaded file's URL on the storage scheduler
            j.i.e.k0.d urlRunnable = new j.i.e.k0.d(storageRef, source);
            j.i.e.k0.c0.c.execute(urlRunnable);
            j.i.b.d.m.u_2 task = source.a;
            // The complete listener fires on success and on failure, and it receives the finished
            // task.
            if (task != null) {
                HashTagUploadListener hashTagUploadListener = new HashTagUploadListener(hashTagActivity);
                task.addOnCompleteListener(TaskExecutors.a, hashTagUploadListener);
            }
        }
    }
}
