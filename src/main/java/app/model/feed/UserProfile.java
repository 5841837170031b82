/*
 * Gson-mapped user profile with identity fields (id, username, full name, picture URL) and flags
 * describing how the viewer and this user relate: blocking in both directions, following, pending
 * requests, restriction and privacy. Every field binds by its SerializedName key. The flags are
 * boxed Booleans that stay null when absent, so null means unknown rather than false.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    /**
     * The viewer-relation flags come in pairs by direction: blocked_by_viewer is the viewer's
     * action, has_blocked_viewer is this user's.
     */
    @SerializedName("blocked_by_viewer")
    private Boolean blockedByViewer;
    @SerializedName("followed_by_viewer")
    private Boolean followedByViewer;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("has_blocked_viewer")
    private Boolean hasBlockedViewer;
    /**
     * Kept as a String, so ids are compared as text and never overflow a numeric type.
     */
    @SerializedName("id")
    private String id;
    /**
     * A null here must not be unboxed directly; decide how unknown privacy is treated before
     * branching on it.
     */
    @SerializedName("is_private")
    private Boolean isPrivate;
    @SerializedName("profile_pic_url")
    private String profilePicUrl;
    @SerializedName("requested_by_viewer")
    private Boolean requestedByViewer;
    @SerializedName("restricted_by_viewer")
    private Boolean restrictedByViewer;
    @SerializedName("username")
    private String username;

    /**
     * Returns the boxed value as parsed, so callers branching on it should use
     * Boolean.TRUE.equals.
     */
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
