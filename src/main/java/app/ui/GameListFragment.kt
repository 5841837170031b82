/*
 * Shows a scrolling list of game rows, each a GameModel tagged with a number. onCreate reads
 * gameType from the arguments, and onViewCreated then builds the rows in order: a 0 row holding
 * one most-played game per category (only while attached), an empty 1 row, then, through
 * setupGameList, a 3 row with the games of gameType and an empty 2 row. When GamesCache.gamesMap
 * is empty, setupGameList runs later from the GamesCallback given to GamesCache.loadGames;
 * otherwise it runs at once. setupGameList stores the adapter that onStart puts back on the
 * RecyclerView.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameFeedAdapter
import app.games.cache.GamesCache
import app.model.GameModel
import app.game.GameInfo
import instagram.photo.video.downloader.R

class GameListFragment : Fragment() {
    var gameType: String? = null
    var adapter: GameFeedAdapter? = null

    fun getSafeActivity(): FragmentActivity? {
        // Null when the fragment is detached or has no context, so callers can skip their work
        // instead of calling requireActivity, which would throw.
        return if (isAdded && context != null) requireActivity() else null
    }

    fun setupGameList(
        loadedGames: ArrayList<GameInfo>,
        models: ArrayList<GameModel>
    ) {
        // Appends to the caller's list, so the rows end up in the order 0, 1, 3, 2 after what
        // onViewCreated already added.
        models.add(GameModel(loadedGames, 3))
        models.add(GameModel(ArrayList(), 2))
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rvGamesData)
        adapter = GameFeedAdapter(models)
        recyclerView.layoutManager = LinearLayoutManager(getSafeActivity())
        recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gameType = it.getString(GAME_PARAM1)
            it.getString(GAME_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    override fun onStart() {
        super.onStart()
        val gamesData = view!!.findViewById<RecyclerView>(R.id.rvGamesData)
        gamesData.layoutManager = LinearLayoutManager(getSafeActivity())
        // Re-attaches whatever adapter setupGameList last stored; before that it is null and the
        // list shows no rows.
        gamesData.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var loadedGame: ArrayList<GameInfo>
        val models = ArrayList<GameModel>()

        val fragmentActivity = getSafeActivity()
        if (fragmentActivity != null) {
            // most played game of each category, the first one if none has plays
            val mostPlayedGames = ArrayList<GameInfo>()

            for (key in GamesCache.gamesMap.keys) {
                val games = GamesCache.gamesMap[key]
                if (games != null) {
                    var highestPlays = 0
                    // Only a strictly greater play count moves the index, so ties keep the earlier
                    // game: plays 5, 12, 12 pick index 1, and all zeros keep index 0.
                    var mostPlayedIndex = 0
                    for ((index, game) in games.withIndex()) {
                        if (game.gamePlays!!.toInt() > highestPlays) {
                            highestPlays = game.gamePlays!!.toInt()
                            mostPlayedIndex = index
                        }
                    }
                    mostPlayedGames.add(games[mostPlayedIndex])
                }
            }
            models.add(GameModel(mostPlayedGames, 0))
        }
        models.add(GameModel(ArrayList(), 1))
        loadedGame = ArrayList<GameInfo>()
        // An empty cache means the category is fetched asynchronously; the rows built so far wait
        // in models until the callback runs.
        if (GamesCache.gamesMap.isEmpty()) {
            val fragmentActivity2: FragmentActivity? = getSafeActivity()
            if (fragmentActivity2 != null) {
                GamesCache.loadGames(fragmentActivity2, object : GamesCallback {
                    override fun onGamesLoaded(games: HashMap<String, ArrayList<GameInfo>>) {
                        // The load can finish after the view is destroyed; these checks keep
                        // setupGameList from looking up a view that is gone.
                        if (getSafeActivity() != null && view != null) {
                            val safeActivity = getSafeActivity()
                            var loadedGames: ArrayList<GameInfo>? = null
                            if (safeActivity != null) {
                                loadedGames = GamesCache.getGamesByCategory(
                                    safeActivity,
                                    gameType!!
                                )
                            }
                            loadedGame = loadedGames!!
                            setupGameList(loadedGame, models)
                        }
                    }

                    // With no games the list is still built, with an empty category row.
                    override fun onGamesEmpty(games: HashMap<String, ArrayList<GameInfo>>) {
                        if (view == null) return
                        loadedGame = ArrayList()
                        setupGameList(loadedGame, models)
                    }
                })
            }
        } else {
            val fragmentActivity3: FragmentActivity? = getSafeActivity()
            // The cache is already filled, so the category list is read synchronously.
            loadedGame = fragmentActivity3?.let { GamesCache.getGamesByCategory(it, gameType!!) }!!
            setupGameList(loadedGame, models)
        }
    }

    companion object {
        private const val GAME_PARAM1 = "param1"
        private const val GAME_PARAM2 = "param2"
    }
}
