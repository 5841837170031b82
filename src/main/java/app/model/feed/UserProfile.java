package app.model.feed;

/**
 * All viewer-relation flags are boxed Booleans that stay null until set; null is not the same as
 * false.
 */
public class UserProfile {

    /**
     * Unboxing any of these flags while null throws NullPointerException;
     * Boolean.TRUE.equals(flag) reads null as false.
     */
    @j.i.g.d0.b("blocked_by_viewer")
    private Boolean blockedByViewer;
    @j.i.g.d0.b("followed_by_viewer")
    private Boolean followedByViewer;
    @j.i.g.d0.b("full_name")
    private String fullName;
    @j.i.g.d0.b("has_blocked_viewer")
    private Boolean hasBlockedViewer;
    /**
     * The id is held as text, so compare it with equals, not ==.
     */
    @j.i.g.d0.b("id")
    private String id;
    @j.i.g.d0.b("is_private")
    private Boolean isPrivate;
    @j.i.g.d0.b("profile_pic_url")
    private String profilePicUrl;
    @j.i.g.d0.b("requested_by_viewer")
    private Boolean requestedByViewer;
    @j.i.g.d0.b("restricted_by_viewer")
    private Boolean restrictedByViewer;
    @j.i.g.d0.b("username")
    private String username;

    public Boolean getBlockedByViewer() {
        return blockedByViewer;
    }

    public Boolean getFollowedByViewer() {
        return followedByViewer;
    }

    public String getFullName() {
        return fullName;
    }

    public Boolean getHasBlockedViewer() {
        return hasBlockedViewer;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public Boolean getRequestedByViewer() {
        return requestedByViewer;
    }

    public Boolean getRestrictedByViewer() {
        return restrictedByViewer;
    }

    public String getUsername() {
        return username;
    }

    public void setBlockedByViewer(Boolean blockedByViewer) {
        this.blockedByViewer = blockedByViewer;
    }

    public void setFollowedByViewer(Boolean followedByViewer) {
        this.followedByViewer = followedByViewer;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasBlockedViewer(Boolean hasBlockedViewer) {
        this.hasBlockedViewer = hasBlockedViewer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setRequestedByViewer(Boolean requestedByViewer) {
        this.requestedByViewer = requestedByViewer;
    }

    public void setRestrictedByViewer(Boolean restrictedByViewer) {
        this.restrictedByViewer = restrictedByViewer;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
