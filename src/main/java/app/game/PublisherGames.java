/*
 * Binds a publisher's name and its list of games from JSON, and Gson builds each list element as a
 * GameInfo. The games list stays null, not empty, when its key is missing.
 */
package app.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class PublisherGames {
    @SerializedName("games")
    private List<GameInfo> games = null;
    @SerializedName("publisherName")
    private String publisherName;

    public List<GameInfo> getGames() {
        return games;
    }

    public void setGames(List<GameInfo> games) {
        this.games = games;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

}
