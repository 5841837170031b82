/*
 * Holds a list of GameInfo entries together with an integer item type.
 */
package app.model

import app.game.GameInfo

data class GameModel(
    var gameList : List<GameInfo>,
    var itemType: Int
)
