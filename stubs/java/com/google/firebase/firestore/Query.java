// Stand-in for Firebase Cloud Firestore's Query (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collection;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore firestore, String collection, String orderField, Direction direction, long limit) {
        this.firestore = firestore;
        this.collection = collection;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, collection, field, direction, limit);
    }

    /**
     * Here zero gives an empty result and a negative value means no limit; the SDK throws for any
     * limit below 1.
     */
    public Query limit(long limit) {
        return new Query(firestore, collection, orderField, direction, limit);
    }

    /** Documents in id order, or by orderField (leaving out those without it), then cut to limit. */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> document : firestore.documents(collection).entrySet()) {
                if (orderField == null || document.getValue().get(orderField) != null) {
                    documents.add(new DocumentSnapshot(document.getKey(), document.getValue()));
                }
            }
        }
        if (orderField != null) {
            documents.sort((a, b) -> {
                int order = compare(a.get(orderField), b.get(orderField));
                return direction == Direction.DESCENDING ? -order : order;
            });
        }
        if (limit >= 0 && documents.size() > limit) documents = new ArrayList<>(documents.subList(0, (int) limit));
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    // Firestore's order across types: booleans, numbers, then strings
    private static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable<Object>) a).compareTo(b);
        return 0;
    }

    /**
     * Every type besides Boolean, Number and String gets rank 3 and is then compared by compareTo
     * or held equal; the SDK gives timestamps, bytes, references, geopoints, arrays and maps their
     * own ranks.
     */
    private static int rank(Object value) {
        return value instanceof Boolean ? 0 : value instanceof Number ? 1 : value instanceof String ? 2 : 3;
    }
}
