/*
 * Holds a comment total as a Long, the raw comment edges and the paging data. Each is null when
 * its key is missing.
 */
package app.model.feed;

import app.model.PageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class MediaCommentEdges {

    @SerializedName("count")
    private Long count;
    /**
     * Typed as Object, so Gson fills each element with its generic maps, lists, strings, numbers
     * or booleans; callers must cast and inspect them.
     */
    @SerializedName("edges")
    private List<Object> edges = null;
    @SerializedName("page_info")
    private PageInfo pageInfo;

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

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
