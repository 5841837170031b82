package app.game;

/**
 * The game's tags by language code; no field is read.
 */
public class GameTags {
}
