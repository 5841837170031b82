/*
 * Gson model of a post caption; only its "text" key is read.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

public class MediaCaption {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
