/*
 * Lets GamesCache.loadGames report back whether it found games or none.
 */
package app.ui

import app.game.GameInfo

interface GamesCallback {
    fun onGamesLoaded(games: HashMap<String, ArrayList<GameInfo>>)
    fun onGamesEmpty(games: HashMap<String, ArrayList<GameInfo>>)
}
