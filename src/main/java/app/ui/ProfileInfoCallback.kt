/*
 * Fills a profile preview with follower and following counts, full name, username and HD picture
 * from a DiscoverRootResponse, hiding the progress bar first. The picture URL is also stored in
 * the dialog's username field and loaded into avatarView with Glide.
 */
package app.ui

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.discover.graphql.DiscoverRootResponse
import com.bumptech.glide.Glide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileInfoCallback(
    private val progressBar: ProgressBar?,
    private val followersText: AppCompatTextView?,
    private val followingText: AppCompatTextView?,
    private val fullNameText: AppCompatTextView?,
    private val usernameText: AppCompatTextView?,
    private val profileFragment: DpPreviewDialog,
    private val avatarView: AppCompatImageView?
) : Callback<DiscoverRootResponse?> {
    override fun onResponse(
        call: Call<DiscoverRootResponse?>,
        response: Response<DiscoverRootResponse?>
    ) {
        // Retrofit's body() is null for unsuccessful responses, and every field below then takes
        // its null path.
        val discoverRootResponse = response.body()
        try {
            this.progressBar?.visibility = View.GONE

            // A null anywhere in the chain gives the text "null", since toString is called on the
            // nullable result.
            this.followersText?.text = discoverRootResponse?.graphql?.user?.edgeFollowedBy?.count.toString()
            this.followingText?.text = discoverRootResponse?.graphql?.user?.edgeFollow?.count.toString()

            this.fullNameText?.text = discoverRootResponse?.graphql?.user?.fullName

            this.usernameText?.text = discoverRootResponse?.graphql?.user?.username

            this.profileFragment.username = discoverRootResponse?.graphql?.user?.profilePicUrlHd.toString()

            Glide.with(
                this.profileFragment.requireActivity()
            )
                .load(
                    discoverRootResponse?.graphql?.user?.profilePicUrlHd
                )
                .into(
                    avatarView!!
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<DiscoverRootResponse?>, t: Throwable) {
    }
}
