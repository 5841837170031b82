package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class MediaCommentEdges {

    @SerializedName("count")
    private Long count;
    /**
     * Elements are typed Object, so Gson builds generic maps, lists, strings, Doubles or Booleans,
     * and every JSON number inside becomes Double, even whole ones.
     */
    @SerializedName("edges")
    private List<Object> edges = null;
    @SerializedName("page_info")
    private MediaPageInfo pageInfo;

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

    public MediaPageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(MediaPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
