/*
 * Maps one media node of a feed response. Snake_case JSON keys are bound to camelCase fields
 * through @SerializedName, so a Java field can be renamed freely, but the annotation string must
 * match the JSON key exactly or the field silently stays null. Nested objects are parsed into
 * their own types: like and comment counts and previews, caption edges, tagged and sponsor user
 * edges, sidecar children, DASH info, dimensions, owner and sharing options. Fields typed Object
 * take whatever JSON value arrives, in the form of Gson's generic maps, lists, strings, numbers or
 * booleans.
 */
package app.model.feed;

import app.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaItem {

    /**
     * Gson fills an Object field with a map for a JSON object, a list for an array, a Double for a
     * number, or null, so callers must check the runtime type before casting.
     */
    @SerializedName("attribution")
    private Object attribution;
    @SerializedName("clips_music_attribution_info")
    private Object clipsMusicAttributionInfo;
    @SerializedName("comments_disabled")
    private Boolean commentsDisabled;
    /**
     * Null when "dash_info" is absent or JSON null; check for null before calling
     * getIsDashEligible() on it.
     */
    @SerializedName("dash_info")
    private VideoDashInfo dashInfo;
    /**
     * A Dimensions object built from the nested "dimensions" key; null if that key is absent.
     */
    @SerializedName("dimensions")
    private Dimensions dimensions;
    /**
     * Raw elements of Object type, each parsed as a generic map; no typed access to their contents
     * is offered here.
     */
    @SerializedName("display_resources")
    private List<Object> displayResources = null;
    /**
     * The display URL string exactly as sent; nothing here validates or parses it.
     */
    @SerializedName("display_url")
    private String displayUrl;
    /**
     * Comment preview counts and paging, held in a MediaCommentEdges whose own edges are untyped.
     */
    @SerializedName("edge_media_preview_comment")
    private MediaCommentEdges edgeMediaPreviewComment;
    @SerializedName("edge_media_preview_like")
    private MediaLikeEdges edgeMediaPreviewLike;
    /**
     * Caption text reaches callers through edgeMediaToCaption.getEdges(), then each edge's
     * getNode(); any step in that chain can be null.
     */
    @SerializedName("edge_media_to_caption")
    private MediaCaptionEdges edgeMediaToCaption;
    /**
     * Sponsor and tagged users share the MediaTaggedUserEdges type, whose edges hold MediaEdge
     * nodes parsed as MediaItem, so the structure nests back into this class.
     */
    @SerializedName("edge_media_to_sponsor_user")
    private MediaTaggedUserEdges edgeMediaToSponsorUser;
    @SerializedName("edge_media_to_tagged_user")
    private MediaTaggedUserEdges edgeMediaToTaggedUser;
    /**
     * Child items arrive as SidecarEdge nodes of type Media, not MediaItem; null when the key is
     * absent.
     */
    @SerializedName("edge_sidecar_to_children")
    private SidecarChildren edgeSidecarToChildren;
    @SerializedName("fact_check_information")
    private Object factCheckInformation;
    @SerializedName("fact_check_overall_rating")
    private Object factCheckOverallRating;
    @SerializedName("follow_hashtag_info")
    private Object followHashtagInfo;
    @SerializedName("gating_info")
    private Object gatingInfo;
    /**
     * A Boolean wrapper: an absent key gives null, which is distinct from false, and unboxing it
     * directly throws NullPointerException.
     */
    @SerializedName("has_audio")
    private Boolean hasAudio;
    /**
     * Kept as a String even when the JSON carries a number, because Gson's String adapter accepts
     * a JSON number here and returns its text.
     */
    @SerializedName("id")
    private String id;
    /**
     * Gson sets this independently of videoUrl, videoDuration and videoViewCount; none of those is
     * cleared by it or checked against it.
     */
    @SerializedName("is_video")
    private Boolean isVideo;
    @SerializedName("location")
    private Object location;
    @SerializedName("media_overlay_info")
    private Object mediaOverlayInfo;
    /**
     * Kept as the raw string from "media_preview"; nothing here decodes it.
     */
    @SerializedName("media_preview")
    private String mediaPreview;
    /**
     * Owner data parsed as a UserProfile from the nested "owner" object.
     */
    @SerializedName("owner")
    private UserProfile owner;
    @SerializedName("product_type")
    private String productType;
    /**
     * Parsed as a ShareOptions from the "sharing_friction_info" object.
     */
    @SerializedName("sharing_friction_info")
    private ShareOptions sharingFrictionInfo;
    /**
     * Stored as given from "shortcode", separately from id.
     */
    @SerializedName("shortcode")
    private String shortcode;
    /**
     * A Long, so values beyond int range parse, but a fractional number here makes Gson throw.
     */
    @SerializedName("taken_at_timestamp")
    private Long takenAtTimestamp;
    @SerializedName("title")
    private String title;
    /**
     * Stored verbatim from "tracking_token".
     */
    @SerializedName("tracking_token")
    private String trackingToken;
    /**
     * Bound to the key "__typename" with its leading underscores; without this annotation Gson
     * would look for "typename" and leave the field null.
     */
    @SerializedName("__typename")
    private String typename;
    /**
     * A Double, so a fractional duration such as 12.5 keeps its fraction.
     */
    @SerializedName("video_duration")
    private Double videoDuration;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * A Long count; null whenever the JSON carries no "video_view_count" key.
     */
    @SerializedName("video_view_count")
    private Long videoViewCount;
    /**
     * Each viewer_* flag is a separate nullable Boolean bound to its own key, and an absent key
     * gives null, not false.
     */
    @SerializedName("viewer_can_reshare")
    private Boolean viewerCanReshare;
    @SerializedName("viewer_has_liked")
    private Boolean viewerHasLiked;
    @SerializedName("viewer_has_saved")
    private Boolean viewerHasSaved;
    @SerializedName("viewer_has_saved_to_collection")
    private Boolean viewerHasSavedToCollection;
    @SerializedName("viewer_in_photo_of_you")
    private Boolean viewerInPhotoOfYou;

    /**
     * Returns the stored reference itself; as with every getter here, nothing is copied or
     * converted.
     */
    public Object getAttribution() {
        return attribution;
    }

    public void setAttribution(Object attribution) {
        this.attribution = attribution;
    }

    public Object getClipsMusicAttributionInfo() {
        return clipsMusicAttributionInfo;
    }

    public void setClipsMusicAttributionInfo(Object clipsMusicAttributionInfo) {
        this.clipsMusicAttributionInfo = clipsMusicAttributionInfo;
    }

    public Boolean getCommentsDisabled() {
        return commentsDisabled;
    }

    public void setCommentsDisabled(Boolean commentsDisabled) {
        this.commentsDisabled = commentsDisabled;
    }

    public VideoDashInfo getDashInfo() {
        return dashInfo;
    }

    public void setDashInfo(VideoDashInfo dashInfo) {
        this.dashInfo = dashInfo;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public List<Object> getDisplayResources() {
        return displayResources;
    }

    public void setDisplayResources(List<Object> displayResources) {
        this.displayResources = displayResources;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public MediaCommentEdges getEdgeMediaPreviewComment() {
        return edgeMediaPreviewComment;
    }

    public void setEdgeMediaPreviewComment(MediaCommentEdges edgeMediaPreviewComment) {
        this.edgeMediaPreviewComment = edgeMediaPreviewComment;
    }

    public MediaLikeEdges getEdgeMediaPreviewLike() {
        return edgeMediaPreviewLike;
    }

    public void setEdgeMediaPreviewLike(MediaLikeEdges edgeMediaPreviewLike) {
        this.edgeMediaPreviewLike = edgeMediaPreviewLike;
    }

    public MediaCaptionEdges getEdgeMediaToCaption() {
        return edgeMediaToCaption;
    }

    public void setEdgeMediaToCaption(MediaCaptionEdges edgeMediaToCaption) {
        this.edgeMediaToCaption = edgeMediaToCaption;
    }

    public MediaTaggedUserEdges getEdgeMediaToSponsorUser() {
        return edgeMediaToSponsorUser;
    }

    public void setEdgeMediaToSponsorUser(MediaTaggedUserEdges edgeMediaToSponsorUser) {
        this.edgeMediaToSponsorUser = edgeMediaToSponsorUser;
    }

    public MediaTaggedUserEdges getEdgeMediaToTaggedUser() {
        return edgeMediaToTaggedUser;
    }

    public void setEdgeMediaToTaggedUser(MediaTaggedUserEdges edgeMediaToTaggedUser) {
        this.edgeMediaToTaggedUser = edgeMediaToTaggedUser;
    }

    public SidecarChildren getEdgeSidecarToChildren() {
        return edgeSidecarToChildren;
    }

    public void setEdgeSidecarToChildren(SidecarChildren edgeSidecarToChildren) {
        this.edgeSidecarToChildren = edgeSidecarToChildren;
    }

    public Object getFactCheckInformation() {
        return factCheckInformation;
    }

    public void setFactCheckInformation(Object factCheckInformation) {
        this.factCheckInformation = factCheckInformation;
    }

    public Object getFactCheckOverallRating() {
        return factCheckOverallRating;
    }

    public void setFactCheckOverallRating(Object factCheckOverallRating) {
        this.factCheckOverallRating = factCheckOverallRating;
    }

    public Object getFollowHashtagInfo() {
        return followHashtagInfo;
    }

    public void setFollowHashtagInfo(Object followHashtagInfo) {
        this.followHashtagInfo = followHashtagInfo;
    }

    public Object getGatingInfo() {
        return gatingInfo;
    }

    public void setGatingInfo(Object gatingInfo) {
        this.gatingInfo = gatingInfo;
    }

    public Boolean getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(Boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the Boolean wrapper; Boolean.TRUE.equals(getIsVideo()) treats null as false without
     * a NullPointerException.
     */
    public Boolean getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(Boolean isVideo) {
        this.isVideo = isVideo;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public Object getMediaOverlayInfo() {
        return mediaOverlayInfo;
    }

    public void setMediaOverlayInfo(Object mediaOverlayInfo) {
        this.mediaOverlayInfo = mediaOverlayInfo;
    }

    public String getMediaPreview() {
        return mediaPreview;
    }

    public void setMediaPreview(String mediaPreview) {
        this.mediaPreview = mediaPreview;
    }

    public UserProfile getOwner() {
        return owner;
    }

    public void setOwner(UserProfile owner) {
        this.owner = owner;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public ShareOptions getSharingFrictionInfo() {
        return sharingFrictionInfo;
    }

    public void setSharingFrictionInfo(ShareOptions sharingFrictionInfo) {
        this.sharingFrictionInfo = sharingFrictionInfo;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    /**
     * Returns the raw Long with no unit conversion, leaving callers to decide how to read it.
     */
    public Long getTakenAtTimestamp() {
        return takenAtTimestamp;
    }

    public void setTakenAtTimestamp(Long takenAtTimestamp) {
        this.takenAtTimestamp = takenAtTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrackingToken() {
        return trackingToken;
    }

    public void setTrackingToken(String trackingToken) {
        this.trackingToken = trackingToken;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public Double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Long getVideoViewCount() {
        return videoViewCount;
    }

    public void setVideoViewCount(Long videoViewCount) {
        this.videoViewCount = videoViewCount;
    }

    public Boolean getViewerCanReshare() {
        return viewerCanReshare;
    }

    public void setViewerCanReshare(Boolean viewerCanReshare) {
        this.viewerCanReshare = viewerCanReshare;
    }

    public Boolean getViewerHasLiked() {
        return viewerHasLiked;
    }

    public void setViewerHasLiked(Boolean viewerHasLiked) {
        this.viewerHasLiked = viewerHasLiked;
    }

    public Boolean getViewerHasSaved() {
        return viewerHasSaved;
    }

    public void setViewerHasSaved(Boolean viewerHasSaved) {
        this.viewerHasSaved = viewerHasSaved;
    }

    public Boolean getViewerHasSavedToCollection() {
        return viewerHasSavedToCollection;
    }

    public void setViewerHasSavedToCollection(Boolean viewerHasSavedToCollection) {
        this.viewerHasSavedToCollection = viewerHasSavedToCollection;
    }

    public Boolean getViewerInPhotoOfYou() {
        return viewerInPhotoOfYou;
    }

    public void setViewerInPhotoOfYou(Boolean viewerInPhotoOfYou) {
        this.viewerInPhotoOfYou = viewerInPhotoOfYou;
    }

}
