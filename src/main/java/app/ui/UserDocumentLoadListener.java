package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

public final class UserDocumentLoadListener implements OnSuccessListener {
    public final CloudSyncFragment owner;

    public UserDocumentLoadListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Without storageRef the loaded document is ignored and nothing is requested.
        j.i.e.k0.i_2 storageRef = owner.storageRef;
        if (storageRef != null) {
            // Requests the download URL of the stored file
            TaskCompletionSource source = new TaskCompletionSource<>();
            j.i.e.k0.d downloadUrlRequest = new j.i.e.k0.d(storageRef, source);
            j.i.e.k0.c0.c.execute(downloadUrlRequest);
            // DownloadUrlListener is attached to the task of the same source handed to the
            // request, so it runs when that source completes.
            j.i.b.d.m.u_2 task = source.a;
            if (task != null) {
                DownloadUrlListener listener = new DownloadUrlListener(owner);
                task.d(TaskExecutors.a, listener);
            }
        }
    }
}
