/*
 * Caches games fetched from a publisher endpoint in one process-wide map keyed by category, and
 * reports the outcome to a GamesCallback. loadGames lazily builds the shared Retrofit instance in
 * ApiClient, then fills gamesMap when the response arrives. Until a load succeeds,
 * getGamesByCategory returns only empty lists.
 */
package app.games.cache

import android.content.Context
import android.util.Log
import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResult
import app.api.SuggestionApi
import app.game.GameInfo
import app.game.PublisherGames
import app.ui.GamesCallback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GamesCache {
    /**
     * Keyed by each game's first English category and filled only by loadGames; Java callers see
     * it as a plain static field.
     */
    @JvmField
    var gamesMap = HashMap<String, ArrayList<GameInfo>>()

    @JvmStatic
    fun getGamesByCategory(context: Context, gameCategory: String): ArrayList<GameInfo> {
        try {
            // A category missing from the map makes the !! throw, so the caller gets a fresh empty
            // list that is not stored in the map.
            return gamesMap[gameCategory]!!
        } catch (e: Exception) {
        }
        return ArrayList()
    }

    @JvmStatic
    fun loadGames(context: Context, fetchGames: GamesCallback) {

        // Built once and kept in ApiClient.sharedRetrofit, so later loads reuse the same client
        // and converter.
        if (ApiClient.sharedRetrofit == null) {
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl("https://pub.gamezop.com/v3/")
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            val client = ApiClient.createClientBuilder()
            retrofitBuilder.client(client.build())
            val retrofit = retrofitBuilder.build()
            ApiClient.sharedRetrofit = retrofit
        }

        val api = ApiClient.sharedRetrofit!!.create(SuggestionApi::class.java)

        val publisherGames = api.getGame("YOUR_PUBLISHER_ID")

        publisherGames.enqueue(object : ApiCallback() {
            override fun onSuccess(response: Any?) {
                val publisherGames = response as PublisherGames?
                Log.e("games size", publisherGames?.games?.size.toString())
                // group the games by their first English category
                for (game in publisherGames?.games ?: return fetchGames.onGamesEmpty(gamesMap)) {
                    val categories = game.categories.en
                    val category = categories[0]
                    // Example: games tagged Puzzle, Action and Puzzle give two keys, with Puzzle
                    // holding two games.
                    if (gamesMap[category] == null) {
                        gamesMap[category] = ArrayList()
                    }
                    gamesMap[category]!!.add(game)
                }
                fetchGames.onGamesLoaded(gamesMap)
            }

            // Failure still passes the map, which may hold games from earlier loads.
            override fun onFailure(errorResult: ApiResult?) {
                fetchGames.onGamesEmpty(gamesMap)
            }
        } as retrofit2.Callback<PublisherGames>)
    }
}
