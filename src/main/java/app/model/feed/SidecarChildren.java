/*
 * Holds the list of SidecarEdge entries that MediaItem reads from "edge_sidecar_to_children"; the
 * list is null when "edges" is missing.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SidecarChildren {

    @SerializedName("edges")
    private List<SidecarEdge> edges = null;

    public List<SidecarEdge> getEdges() {
        return edges;
    }

    public void setEdges(List<SidecarEdge> edges) {
        this.edges = edges;
    }

}
