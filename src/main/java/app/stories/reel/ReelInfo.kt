/*
 * Gson wrapper that deserializes the JSON "user" key into this package's User.
 */
package app.stories.reel

import com.google.gson.annotations.SerializedName

data class ReelInfo(
    @SerializedName("user") val user: User
)
