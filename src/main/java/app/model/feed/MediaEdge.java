/*
 * Wraps one MediaItem under "node". MediaTaggedUserEdges lists these, so every node there is
 * parsed with all MediaItem fields.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MediaEdge {


    @SerializedName("node")
    private MediaItem node;

    public MediaItem getNode() {
        return node;
    }

    public void setNode(MediaItem node) {
        this.node = node;
    }

}
