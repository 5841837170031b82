// Stand-in for Cloud Storage for Firebase: keeps uploaded bytes in a local folder, one sub-folder per bucket.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    /** Root folder; the system property "firebase.storage.dir" names another. */
    static final File ROOT = new File(System.getProperty("firebase.storage.dir",
            new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** url is "gs://bucket". */
    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(url.replaceFirst("^gs://", "").replaceAll("/+$", ""));
    }

    public StorageReference getReference() {
        return new StorageReference(bucket, "");
    }
}
