/*
 * Gson-mapped sharing settings: an untyped bloks_app_url value and a should_have_sharing_friction
 * flag, each null when its key is absent.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

public class ShareOptions {

    /**
     * Typed Object so any JSON shape parses, and callers must check the runtime type before using
     * it.
     */
    @SerializedName("bloks_app_url")
    private Object bloksAppUrl;
    @SerializedName("should_have_sharing_friction")
    private Boolean shouldHaveSharingFriction;

    public Object getBloksAppUrl() {
        return bloksAppUrl;
    }

    /**
     * Returns null, not false, when the key was missing.
     */
    public Boolean getShouldHaveSharingFriction() {
        return shouldHaveSharingFriction;
    }

    public void setBloksAppUrl(Object bloksAppUrl) {
        this.bloksAppUrl = bloksAppUrl;
    }

    public void setShouldHaveSharingFriction(Boolean shouldHaveSharingFriction) {
        this.shouldHaveSharingFriction = shouldHaveSharingFriction;
    }

}
