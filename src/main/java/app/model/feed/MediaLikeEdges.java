/*
 * Holds a like total as a Long and an untyped list of like edges. Both are null when their keys
 * are absent, and the edge elements arrive as Gson's generic maps.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class MediaLikeEdges {

    @SerializedName("count")
    private Long count;
    @SerializedName("edges")
    private List<Object> edges = null;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public List<Object> getEdges() {
        return edges;
    }

    public void setEdges(List<Object> edges) {
        this.edges = edges;
    }
}
