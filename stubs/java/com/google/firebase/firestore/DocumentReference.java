// Stand-in for Firebase Cloud Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /**
     * The task is already complete and read from memory; the SDK's task completes later, after a
     * cache or server read.
     */
    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            return Tasks.forResult(new DocumentSnapshot(id, firestore.documents(collection).get(id)));
        }
    }

    /**
     * Only maps work as data; a plain object, which the SDK turns into fields through its getters,
     * fails the cast here.
     */
    public Task<Void> set(Object data) {
        synchronized (firestore) {
            firestore.documents(collection).put(id, (Map<String, Object>) FirebaseFirestore.normalize(data));
        }
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge() the given fields are merged into the stored ones. */
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.documents(collection).get(id);
            Map<String, Object> fields = (Map<String, Object>) FirebaseFirestore.normalize(data);
            firestore.documents(collection).put(id, options.merge && stored != null ? merge(stored, fields) : fields);
        }
        return Tasks.forResult(null);
    }

    private static Map<String, Object> merge(Map<String, Object> stored, Map<String, Object> fields) {
        Map<String, Object> merged = new LinkedHashMap<>(stored);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object old = merged.get(field.getKey());
            merged.put(field.getKey(), old instanceof Map && field.getValue() instanceof Map
                    ? merge((Map<String, Object>) old, (Map<String, Object>) field.getValue()) : field.getValue());
        }
        return merged;
    }
}
