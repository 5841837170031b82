/*
 * Gson-mapped feed owner holding id, username, profile picture URL and the edge_web_feed_timeline
 * object. Fields bind by their SerializedName keys, so a JSON key change breaks parsing while a
 * Java field rename does not. Keys missing from the JSON leave the field null.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

public class FeedOwner {

    /**
     * Timeline edges reuse the same wrapper type that Media uses for tagged users.
     */
    @SerializedName("edge_web_feed_timeline")
    private MediaTaggedUserEdges edgeWebFeedTimeline;
    @SerializedName("id")
    private String id;
    @SerializedName("profile_pic_url")
    private String profilePicUrl;
    @SerializedName("username")
    private String username;

    public MediaTaggedUserEdges getEdgeWebFeedTimeline() {
        return edgeWebFeedTimeline;
    }

    public String getId() {
        return id;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setEdgeWebFeedTimeline(MediaTaggedUserEdges edgeWebFeedTimeline) {
        this.edgeWebFeedTimeline = edgeWebFeedTimeline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
