// Stand-in for Cloud Storage for Firebase: keeps uploaded bytes in a local folder, one sub-folder per bucket.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    /** The folder the server stand-in serves uploads from (StandIns sets "standins.storage"). */
    static File root() {
        return new File(System.getProperty("standins.storage", "target/standins/storage"));
    }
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
