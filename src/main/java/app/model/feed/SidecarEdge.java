/*
 * Wraps one Media node under "node"; this is the element type of the list in SidecarChildren.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SidecarEdge {

    @SerializedName("node")
    private Media node;

    public Media getNode() {
        return node;
    }

    public void setNode(Media node) {
        this.node = node;
    }

}
