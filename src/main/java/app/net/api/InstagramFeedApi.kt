/*
 * Declares Retrofit endpoints on Instagram's mobile API for stories, user feeds, reels media,
 * highlights and raw URLs, each returning a Call typed to its response model. Every method takes
 * the session cookie string as its Cookie header. Five of the six also send a fixed header set
 * that labels the request as the iOS app. Methods marked @Url take the address from the caller,
 * and the rest build it from a numeric user id or query values.
 */
package app.net.api

import app.discover.graphql.DiscoverRootResponse
import app.discover.users.FindUsersResponse
import app.model.key.FeedResponse
import app.model.highlights.HighlightsResponse
import app.model.reels.ReelsResponse
import app.stories.reel.ReelInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface InstagramFeedApi {
    /**
     * The caller supplies the whole address, and the body is parsed as ReelInfo.
     */
    @GET
    @Headers(
        "Content-Type:application/json;charset=utf-8",
        "host:i.instagram.com",
        "Accept:*/*",
        "Connection:keep-alive",
        "X-IG-Capabilities:3wo=",
        "Accept-Language:en-US;q=1",
        "User-Agent:Instagram 9.5.1 (iPhone9,2; iOS 10_0_2; en_US; en-US; scale=2.61; 1080x1920)"
    )
    fun fetchStoriesByUrl(@Url url: String, @Header("Cookie") headers: String): Call<ReelInfo>

    @Headers(
        "Content-Type:application/json;charset=utf-8",
        "host:i.instagram.com",
        "Accept:*/*",
        "Connection:keep-alive",
        "X-IG-Capabilities:3wo=",
        "Accept-Language:en-US;q=1",
        "User-Agent:Instagram 9.5.1 (iPhone9,2; iOS 10_0_2; en_US; en-US; scale=2.61; 1080x1920)"
    )
    /**
     * Every entry in query is added as a URL query parameter after the uid path segment.
     */
    @GET("api/v1/feed/user/{uid}/")
    fun fetchUserFeed(@Path("uid") userId: Long, @Header("Cookie") headersCookies: String, @QueryMap query: Map<String, String>): Call<FeedResponse>

    /**
     * Unlike the other methods here, it sends only Content-Type and the cookie, and the body is
     * parsed as DiscoverRootResponse.
     */
    @GET
    @Headers(
        "Content-Type:application/json;charset=utf-8"
    )
    fun fetchRawByUrl(@Url url: String, @Header("Cookie") headersCookies: String): Call<DiscoverRootResponse>

    @GET
    @Headers(
        "Content-Type:application/json;charset=utf-8",
        "host:i.instagram.com",
        "Accept:*/*",
        "Connection:keep-alive",
        "X-IG-Capabilities:3wo=",
        "Accept-Language:en-US;q=1",
        "User-Agent:Instagram 9.5.1 (iPhone9,2; iOS 10_0_2; en_US; en-US; scale=2.61; 1080x1920)"
    )
    /**
     * The body is parsed as FindUsersResponse.
     */
    fun fetchReelsMediaByUrl(@Url url: String, @Header("Cookie") headersCookies: String): Call<FindUsersResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * in the base URL.
     */
    @GET("/api/v1/feed/reels_media/")
    @Headers(
        "Content-Type:application/json;charset=utf-8",
        "host:i.instagram.com",
        "Accept:*/*",
        "Connection:keep-alive",
        "X-IG-Capabilities:3wo=",
        "Accept-Language:en-US;q=1",
        "User-Agent:Instagram 9.5.1 (iPhone9,2; iOS 10_0_2; en_US; en-US; scale=2.61; 1080x1920)"
    )
    /**
     * userIds is sent as a single user_ids query value.
     */
    fun fetchReelsMedia(@Query("user_ids") userIds: String, @Header("Cookie") headersCookies: String): Call<ReelsResponse>


    /**
     * The uid path segment is a Long, so callers need the numeric user id.
     */
    @GET("/api/v1/highlights/{uid}/highlights_tray/")
    @Headers(
        "Content-Type:application/json;charset=utf-8",
        "host:i.instagram.com",
        "Accept:*/*",
        "Connection:keep-alive",
        "X-IG-Capabilities:3wo=",
        "Accept-Language:en-US;q=1",
        "User-Agent:Instagram 9.5.1 (iPhone9,2; iOS 10_0_2; en_US; en-US; scale=2.61; 1080x1920)"
    )
    fun fetchHighlightsTray(@Path("uid") userId: Long, @Header("Cookie") headers: String): Call<HighlightsResponse>
}
