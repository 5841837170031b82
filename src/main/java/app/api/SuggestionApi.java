/*
 * Declares the GET endpoints, resolved against the client's base URL: a game lookup by id, and two
 * hashtag-suggestion calls whose whole query string comes from a caller-supplied map.
 */
package app.api;

import app.game.PublisherGames;
import app.hashtag.HashtagResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SuggestionApi {

    @GET("games")
    Call<PublisherGames> getGame(@Query("id") String id);

    /**
     * Each map entry becomes one query parameter, with its value turned into text.
     */
    @GET("hashtag-suggestions")
    Call<HashtagResponse> getHashtagSuggestions(@QueryMap Map<String, Object> params);

    @GET("hashtag-suggestions-image")
    Call<HashtagResponse> getHashtagSuggestionImages(@QueryMap Map<String, Object> params);

}
