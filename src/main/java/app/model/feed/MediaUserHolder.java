/*
 * Wraps a FeedOwner under the "user" key; StatusResponse holds one of these as its data.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MediaUserHolder {


    @SerializedName("user")
    private FeedOwner user;

    public FeedOwner getUser() {
        return user;
    }

    public void setUser(FeedOwner user) {
        this.user = user;
    }
}
