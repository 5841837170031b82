/*
 * Wraps one MediaCaption under the "node" key; this is the element type of the edges list in
 * MediaCaptionEdges.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MediaCaptionEdge {


    @SerializedName("node")
    private MediaCaption node;

    public MediaCaption getNode() {
        return node;
    }

    public void setNode(MediaCaption node) {
        this.node = node;
    }

}
