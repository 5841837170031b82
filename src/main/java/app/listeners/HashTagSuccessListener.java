/*
 * First step of a chain that runs once an image upload succeeds. It asks the activity's storage
 * reference for the file's download URL and passes that lookup to HashTagUploadListener, which
 * builds and sends the hashtag-suggestion request. The upload snapshot itself is not consulted.
 */
package app.listeners;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagSuccessListener implements OnSuccessListener {
    public final HashTagActivity activity;

    public HashTagSuccessListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        HashTagActivity hashTagActivity = this.activity;
        // The snapshot is cast but not read; the file is found through getImageRef, so imageRef
        // must still point at the uploaded file when this runs.
        UploadTask.TaskSnapshot result = (UploadTask.TaskSnapshot) obj;
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        StorageReference storageRef = hashTagActivity.getImageRef();
        // When imageRef is null, nothing further happens and HashTagUploadListener is never
        // attached.
        if (storageRef != null) {
            // Resolves the uploaded file's URL
            Task<Uri> task = storageRef.getDownloadUrl();
            // A null task is skipped the same way as a null reference.
            if (task != null) {
                HashTagUploadListener hashTagUploadListener = new HashTagUploadListener(hashTagActivity);
                // An OnCompleteListener fires for both success and failure, so
                // HashTagUploadListener always runs on the main thread once the lookup ends.
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, hashTagUploadListener);
            }
        }
    }
}
