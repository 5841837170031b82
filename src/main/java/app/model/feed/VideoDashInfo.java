/*
 * Holds DASH streaming details for a media item: an eligibility flag, a count of qualities and the
 * manifest as a single string. Gson fills each from its own key, and no check ties the three
 * together.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class VideoDashInfo {


    @SerializedName("is_dash_eligible")
    private Boolean isDashEligible;
    /**
     * A Long, so a fractional value makes Gson throw; null when the key is absent.
     */
    @SerializedName("number_of_qualities")
    private Long numberOfQualities;
    @SerializedName("video_dash_manifest")
    private String videoDashManifest;

    public Boolean getIsDashEligible() {
        return isDashEligible;
    }

    public void setIsDashEligible(Boolean isDashEligible) {
        this.isDashEligible = isDashEligible;
    }

    public Long getNumberOfQualities() {
        return numberOfQualities;
    }

    public void setNumberOfQualities(Long numberOfQualities) {
        this.numberOfQualities = numberOfQualities;
    }

    public String getVideoDashManifest() {
        return videoDashManifest;
    }

    public void setVideoDashManifest(String videoDashManifest) {
        this.videoDashManifest = videoDashManifest;
    }

}
