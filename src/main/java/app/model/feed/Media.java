/*
 * Gson-mapped feed media item carrying display and video URLs, dimensions, an accessibility
 * caption, tagged-user edges, a tracking token and the __typename marker. Each field binds to the
 * JSON key in its SerializedName rather than its Java name. Any key absent from the payload leaves
 * its field null, including the Boolean and the list, so readers must null-check before use.
 */
package app.model.feed;

import app.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Media {

    @SerializedName("accessibility_caption")
    private String accessibilityCaption;
    @SerializedName("dimensions")
    private Dimensions dimensions;
    /**
     * Declared as a list of Object, so Gson fills it with its generic maps, lists, strings and
     * doubles rather than typed entries.
     */
    @SerializedName("display_resources")
    private List<Object> displayResources = null;
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("edge_media_to_tagged_user")
    private MediaTaggedUserEdges edgeMediaToTaggedUser;
    /**
     * Typed Object for the same reason: a JSON object arrives as a generic map, and JSON null
     * stays null.
     */
    @SerializedName("follow_hashtag_info")
    private Object followHashtagInfo;
    @SerializedName("id")
    private String id;
    /**
     * Boxed Boolean, so a missing is_video key gives null and unboxing it to boolean throws
     * NullPointerException.
     */
    @SerializedName("is_video")
    private Boolean isVideo;
    @SerializedName("tracking_token")
    private String trackingToken;
    /**
     * The double-underscore key is matched exactly, which is why the Java name differs from it.
     */
    @SerializedName("__typename")
    private String typename;
    @SerializedName("video_url")
    private String videoUrl;

    public String getAccessibilityCaption() {
        return accessibilityCaption;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public List<Object> getDisplayResources() {
        return displayResources;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public MediaTaggedUserEdges getEdgeMediaToTaggedUser() {
        return edgeMediaToTaggedUser;
    }

    public Object getFollowHashtagInfo() {
        return followHashtagInfo;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null when the payload omitted is_video; compare with Boolean.TRUE.equals to treat
     * null as false.
     */
    public Boolean getIsVideo() {
        return isVideo;
    }

    public String getTrackingToken() {
        return trackingToken;
    }

    public String getTypename() {
        return typename;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAccessibilityCaption(String accessibilityCaption) {
        this.accessibilityCaption = accessibilityCaption;
    }

    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public void setDisplayResources(List<Object> displayResources) {
        this.displayResources = displayResources;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setEdgeMediaToTaggedUser(MediaTaggedUserEdges edgeMediaToTaggedUser) {
        this.edgeMediaToTaggedUser = edgeMediaToTaggedUser;
    }

    public void setFollowHashtagInfo(Object followHashtagInfo) {
        this.followHashtagInfo = followHashtagInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVideo(Boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setTrackingToken(String trackingToken) {
        this.trackingToken = trackingToken;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
