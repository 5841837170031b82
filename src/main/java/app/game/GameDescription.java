package app.game;

/**
 * The game's description by language code; no field is read.
 */
public class GameDescription {
}
