package app.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The game's categories by language code ("en": [...]).
 */
public class GameCategories {
    @SerializedName("en")
    private List<String> en;

    public List<String> getEn() {
        return en;
    }
}
