/*
 * Holds per-hashtag counters bound from JSON by Gson. Whole-number counts use Integer, while
 * images, links and mentions use Double. Every field is nullable and is filled only from its
 * matching key.
 */
package app.hashtag;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class HashtagStats {
    /**
     * Parsed as an integer rather than kept as a string; a JSON string that is not a number makes
     * parsing fail.
     */
    @SerializedName("color")
    private Integer color;
    @SerializedName("exposure")
    private Integer exposure;
    /**
     * Bound to a key separate from "tag" below; Gson fills each only from its own key, so one may
     * be null while the other is set.
     */
    @SerializedName("hashtag")
    private String hashtag;
    /**
     * Double, unlike the neighbouring counts, so a fractional value such as 0.25 parses here,
     * while the same value in tweets or retweets would make Gson throw.
     */
    @SerializedName("images")
    private Double images;
    @SerializedName("links")
    private Double links;
    @SerializedName("mentions")
    private Double mentions;
    @SerializedName("retweets")
    private Integer retweets;
    @SerializedName("tag")
    private String tag;
    @SerializedName("tweets")
    private Integer tweets;

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Integer getExposure() {
        return exposure;
    }

    public void setExposure(Integer exposure) {
        this.exposure = exposure;
    }

    public String getHashtag() {
        return hashtag;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public Double getImages() {
        return images;
    }

    public void setImages(Double images) {
        this.images = images;
    }

    public Double getLinks() {
        return links;
    }

    public void setLinks(Double links) {
        this.links = links;
    }

    public Double getMentions() {
        return mentions;
    }

    public void setMentions(Double mentions) {
        this.mentions = mentions;
    }

    public Integer getRetweets() {
        return retweets;
    }

    public void setRetweets(Integer retweets) {
        this.retweets = retweets;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getTweets() {
        return tweets;
    }

    public void setTweets(Integer tweets) {
        this.tweets = tweets;
    }

}
