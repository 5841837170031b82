/*
 * A Volley JSON request, sent as GET (method 0) with no body, that attaches the cookie string
 * saved under COOKIES_NEW.
 */
package app.ui

import app.data.PrefsManager
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class CookieRequest(
    private val prefs: PrefsManager,
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) :
    JsonObjectRequest(0, url, null, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        try {
            // If no value is stored, !! throws and the catch returns an empty map, so the request
            // goes out without a Cookie header.
            headers["Cookie"] = prefs.getString("COOKIES_NEW")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return headers
    }
}
