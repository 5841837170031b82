/*
 * Top-level reply with a status string and a data field holding a MediaUserHolder. Reaching the
 * FeedOwner takes getData().getUser(), and either step can return null.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class StatusResponse {

    @SerializedName("data")
    private MediaUserHolder data;
    @SerializedName("status")
    private String status;

    public MediaUserHolder getData() {
        return data;
    }

    public void setData(MediaUserHolder data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
