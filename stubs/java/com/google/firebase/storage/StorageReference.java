// Stand-in for Cloud Storage for Firebase's StorageReference (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(bucket, path.isEmpty() ? child : path + "/" + child);
    }

    private File file() {
        return new File(new File(FirebaseStorage.root(), bucket), path);
    }

    /** Copies the stream into the bucket folder and closes it. */
    public UploadTask putStream(InputStream stream) {
        // Unlike Firebase, which uploads to Cloud Storage in the background, this stub copies the
        // bytes to a local file before returning, so the task it hands back is already finished.
        try (InputStream in = stream) {
            File file = file();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /** https://firebasestorage.googleapis.com/v0/b/{bucket}/o/{path, encoded}?alt=media */
    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(new Uri.Builder().scheme("https").authority("firebasestorage.googleapis.com")
                .appendEncodedPath("v0/b").appendPath(bucket).appendEncodedPath("o").appendPath(path)
                .appendQueryParameter("alt", "media").build());
    }
}
