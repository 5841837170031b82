// Stand-in for Firebase Cloud Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, null, null, -1);
    }

    public DocumentReference document(String documentPath) {
        // Any slash throws here; the SDK accepts nested paths such as "a/sub/b".
        if (documentPath == null || documentPath.isEmpty() || documentPath.contains("/")) {
            throw new IllegalArgumentException("Invalid document path: " + documentPath);
        }
        return new DocumentReference(firestore, collection, documentPath);
    }
}
