/*
 * Holds the caption edges of a media item. Each element unwraps to a MediaCaption through
 * getNode(), and the list is null when "edges" is absent.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class MediaCaptionEdges {

    @SerializedName("edges")
    private List<MediaCaptionEdge> edges = null;

    public List<MediaCaptionEdge> getEdges() {
        return edges;
    }

    public void setEdges(List<MediaCaptionEdge> edges) {
        this.edges = edges;
    }

}
