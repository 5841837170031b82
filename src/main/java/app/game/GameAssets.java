/*
 * Holds the asset strings of one game entry as Gson fills them from JSON, each field bound to the
 * key named in its @SerializedName annotation. Gson reads and writes the fields directly, so the
 * getters and setters serve only Java callers, and renaming them changes nothing in the JSON.
 */
package app.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameAssets {


    @SerializedName("brick")
    private String brick;
    @SerializedName("brickTiny")
    private String brickTiny;
    @SerializedName("cover")
    private String cover;
    @SerializedName("coverTiny")
    private String coverTiny;
    /**
     * Stays null, not an empty list, when the JSON has no "screens" key, so callers must check it
     * before iterating.
     */
    @SerializedName("screens")
    private List<String> screens = null;
    @SerializedName("square")
    private String square;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("wall")
    private String wall;

    public String getBrick() {
        return brick;
    }

    public void setBrick(String brick) {
        this.brick = brick;
    }

    public String getBrickTiny() {
        return brickTiny;
    }

    public void setBrickTiny(String brickTiny) {
        this.brickTiny = brickTiny;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverTiny() {
        return coverTiny;
    }

    public void setCoverTiny(String coverTiny) {
        this.coverTiny = coverTiny;
    }

    /**
     * Returns the stored list itself, so a change a caller makes to it shows up in this object.
     */
    public List<String> getScreens() {
        return screens;
    }

    public void setScreens(List<String> screens) {
        this.screens = screens;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getWall() {
        return wall;
    }

    public void setWall(String wall) {
        this.wall = wall;
    }

}
