/*
 * Holds a list of MediaEdge entries plus paging data. MediaItem uses this type for both tagged
 * users and sponsor users, and each edge's node is parsed as a full MediaItem.
 */
package app.model.feed;

import app.model.PageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class MediaTaggedUserEdges {


    @SerializedName("edges")
    private List<MediaEdge> edges = null;
    /**
     * The same PageInfo as in MediaCommentEdges; both bind the "page_info" key.
     */
    @SerializedName("page_info")
    private PageInfo pageInfo;

    public List<MediaEdge> getEdges() {
        return edges;
    }

    public void setEdges(List<MediaEdge> edges) {
        this.edges = edges;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
