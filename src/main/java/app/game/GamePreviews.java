package app.game;

/**
 * The game's preview media; no field is read.
 */
public class GamePreviews {
}
