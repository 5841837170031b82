/*
 * Success callback for CloudSyncFragment. After an earlier task succeeds, it asks Firebase Storage
 * for the download URL of the picked image's reference and passes the result to
 * ImageUploadCompleteListener. The success value itself is not read.
 */
package app.ui;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;

public final class UserDocumentLoadListener implements OnSuccessListener {
    public final CloudSyncFragment owner;

    public UserDocumentLoadListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Without the uploaded image's reference nothing is requested.
        StorageReference storageRef = owner.getPickedImageRef();
        if (storageRef != null) {
            // Requests the download URL of the stored file
            Task<Uri> task = storageRef.getDownloadUrl();
            if (task != null) {
                ImageUploadCompleteListener listener = new ImageUploadCompleteListener(owner);
                // Registering on TaskExecutors.MAIN_THREAD makes the completion listener run on
                // the UI thread, where it can update the fragment's views.
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
            }
        }
    }
}
