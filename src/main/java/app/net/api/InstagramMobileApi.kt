/*
 * Retrofit GETs to caller-supplied URLs with a session cookie; the two return types named Root
 * come from different packages.
 */
package app.net.api

import app.feed.model.Root
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface InstagramMobileApi {
    /**
     * Only this method sends the fixed mobile-app headers, and fetchProfile sends just the cookie.
     */
    @GET
    @Headers(
        "Content-Type:application/json;charset=utf-8",
        "Host:i.instagram.com",
        "Accept:application/json",
        "Connection:keep-alive",
        "X-IG-Capabilities:3wo=",
        "Accept-Language:en-US;q=1",
        "User-Agent:Instagram 9.5.1 (iPhone9,2; iOS 10_0_2; en_US; en-US; scale=2.61; 1080x1920)"
    )
    fun fetchMobileByUrl(@Url url: String, @Header("Cookie") headersCookies: String): Call<app.model.Root>

    @GET
    fun fetchProfile(@Url url: String, @Header("Cookie") cookie: String): Call<Root>
}
