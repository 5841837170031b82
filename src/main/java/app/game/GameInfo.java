/*
 * Describes one game as a tree of Gson-bound objects. The top level holds scalar fields such as
 * code, url, size and rating, and hands assets, categories, description, name, previews and tags
 * to their own types, which Gson builds from the matching nested JSON objects. PublisherGames
 * holds a list of these. Every field uses a wrapper type, so a key missing from the JSON leaves
 * null rather than 0 or false.
 */
package app.game;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GameInfo {
    /**
     * Filled from a nested JSON object by the same field-binding rules as this class; null when
     * "assets" is absent or JSON null.
     */
    @SerializedName("assets")
    private GameAssets assets;
    @SerializedName("categories")
    private GameCategories categories;
    @SerializedName("code")
    private String code;
    @SerializedName("colorMuted")
    private String colorMuted;
    @SerializedName("colorVibrant")
    private String colorVibrant;
    @SerializedName("description")
    private GameDescription description;
    /**
     * As an Integer it accepts only whole numbers within int range; a value such as 2.5, or one
     * above 2147483647, makes Gson throw a JsonSyntaxException for the whole document.
     */
    @SerializedName("gamePlays")
    private Integer gamePlays;
    @SerializedName("gamePreviews")
    private GamePreviews gamePreviews;
    /**
     * Height and width are two independent nullable values; either may be present without the
     * other.
     */
    @SerializedName("height")
    private Integer height;
    /**
     * Gson matches the key "isPortrait" exactly and leaves null when it is absent, so unboxing
     * getIsPortrait() in an if condition can throw NullPointerException.
     */
    @SerializedName("isPortrait")
    private Boolean isPortrait;
    @SerializedName("name")
    private GameName name;
    @SerializedName("privateAllowed")
    private Boolean privateAllowed;
    /**
     * A Double takes both whole and fractional JSON numbers; for example, 4 becomes 4.0.
     */
    @SerializedName("rating")
    private Double rating;
    @SerializedName("tags")
    private GameTags tags;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private Integer width;

    public GameAssets getAssets() {
        return assets;
    }

    public void setAssets(GameAssets assets) {
        this.assets = assets;
    }

    public GameCategories getCategories() {
        return categories;
    }

    public void setCategories(GameCategories categories) {
        this.categories = categories;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColorMuted() {
        return colorMuted;
    }

    public void setColorMuted(String colorMuted) {
        this.colorMuted = colorMuted;
    }

    public String getColorVibrant() {
        return colorVibrant;
    }

    public void setColorVibrant(String colorVibrant) {
        this.colorVibrant = colorVibrant;
    }

    public GameDescription getDescription() {
        return description;
    }

    public void setDescription(GameDescription description) {
        this.description = description;
    }

    public Integer getGamePlays() {
        return gamePlays;
    }

    public void setGamePlays(Integer gamePlays) {
        this.gamePlays = gamePlays;
    }

    public GamePreviews getGamePreviews() {
        return gamePreviews;
    }

    public void setGamePreviews(GamePreviews gamePreviews) {
        this.gamePreviews = gamePreviews;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Boolean getIsPortrait() {
        return isPortrait;
    }

    public void setIsPortrait(Boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public GameName getName() {
        return name;
    }

    public void setName(GameName name) {
        this.name = name;
    }

    public Boolean getPrivateAllowed() {
        return privateAllowed;
    }

    public void setPrivateAllowed(Boolean privateAllowed) {
        this.privateAllowed = privateAllowed;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public GameTags getTags() {
        return tags;
    }

    public void setTags(GameTags tags) {
        this.tags = tags;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

}
