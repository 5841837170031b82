package app.game;

import com.google.gson.annotations.SerializedName;

/**
 * The game's name by language code ("en": ...).
 */
public class GameName {
    @SerializedName("en")
    private String en;

    public String getEn() {
        return en;
    }
}
