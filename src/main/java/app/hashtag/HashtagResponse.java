/*
 * Wraps a hashtag statistics reply: a numeric code, a result flag and a message sit beside the
 * data list, whose elements Gson builds as HashtagStats. Each field is null when its key is
 * absent, and in that case data is null rather than empty.
 */
package app.hashtag;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class HashtagResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private List<HashtagStats> data = null;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Boolean result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<HashtagStats> getData() {
        return data;
    }

    public void setData(List<HashtagStats> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
