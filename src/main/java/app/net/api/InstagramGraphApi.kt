/*
 * Two Retrofit GETs parsed as StatusResponse, with cookie and User-Agent supplied by each caller.
 */
package app.net.api

import app.model.feed.StatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface InstagramGraphApi {
    /**
     * An absolute URL here overrides the Retrofit base URL.
     */
    @GET("https://www.instagram.com/graphql/query/?query_hash=08574cc2c79c937fbb6da1c0972c7b39")
    fun fetchGraphql(@Header("Cookie") cookie: String, @Header("User-Agent") userAgent: String): Call<StatusResponse>

    @GET
    fun fetchByUrl(@Header("Cookie") cookies: String, @Header("User-Agent") userAgent: String, @Url url: String): Call<StatusResponse>
}
