/*
 * Turns a Firestore query result into leaderboard data for LeaderboardFragment. Each document
 * becomes a LeaderBoardUser. The first three users fill the podium list secondaryItems and the
 * rest go to items. Only as many podium slots as there are users are bound, each with click
 * listeners on its follow buttons. The adapter then receives items and redraws. Both fragment
 * lists are replaced on every call, so a refresh never appends to an earlier result.
 */
package app.ui

import app.model.LeaderBoardUser
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import instagram.photo.video.downloader.R
import java.util.ArrayList

internal class LeaderboardSuccessListener(private val leaderboardFragment: LeaderboardFragment) :
    OnSuccessListener<Any> {
    override fun onSuccess(o: Any) {
        // Expects a QuerySnapshot. Any other type throws here, outside the try block below.
        val queryDocumentSnapshots = o as QuerySnapshot
        // Stops the pull-to-refresh spinner as soon as any result arrives, even an empty one.
        leaderboardFragment.swipeRefresh?.isRefreshing = false
        leaderboardFragment.items = ArrayList()
        leaderboardFragment.secondaryItems = ArrayList()
        var count = 0
        for (d in queryDocumentSnapshots.documents) {
            val user = LeaderBoardUser()
            // Each field is set only when present, so missing ones keep the LeaderBoardUser
            // defaults. The casts assume String, Long and Boolean values, and a differently typed
            // value throws before the try block.
            if (d.data?.get("instagram_image") != null)
                user.image = d.data!!["instagram_image"] as String
            if (d.data?.get("instagram_username") != null)
                user.username = d.data!!["instagram_username"] as String
            if (d.data?.get("instagram_name") != null)
                user.name = d.data!!["instagram_name"] as String
            if (d.data?.get("score") != null)
                // The score is stored as a Long and shown as text, so 120L becomes "120".
                user.points = (d.data!!["score"] as Long).toString()
            if (d.data?.get("is_gold_member") != null)
                user.isGoldMember = d.data!!["is_gold_member"] as Boolean
            // The document id is kept as the user's deviceId.
            user.deviceId = d.id
            // The first three entries go to the podium, the rest to the list
            if (count < 3) leaderboardFragment.secondaryItems!!.add(user)
            else  leaderboardFragment.items!!.add(user)
            // With five documents, counts 0 to 2 go to secondaryItems and counts 3 and 4 go to
            // items.
            count++
        }
        try {
            // The split above caps this size at 3. An empty query gives 0, which matches no branch
            // and leaves the podium views unchanged.
            when (leaderboardFragment.secondaryItems!!.size) {
                1 -> {
                    bindFirst(leaderboardFragment, leaderboardFragment.secondaryItems!!)
                    // follow1 gets a different listener class in each branch, depending on how
                    // many podium users exist.
                    leaderboardFragment.follow1?.setOnClickListener(
                        FirstProfileClickListener(leaderboardFragment)
                    )
                }
                2 -> {
                    bindFirst(leaderboardFragment, leaderboardFragment.secondaryItems!!)
                    bindSecond(leaderboardFragment, leaderboardFragment.secondaryItems!!)
                    leaderboardFragment.follow1?.setOnClickListener(
                        SecondProfileClickListener(leaderboardFragment)
                    )
                    leaderboardFragment.follow2?.setOnClickListener(
                        OpenSecondUserProfileFromHeaderListener(leaderboardFragment)
                    )
                }
                3 -> {
                    bindFirst(leaderboardFragment, leaderboardFragment.secondaryItems!!)
                    bindSecond(leaderboardFragment, leaderboardFragment.secondaryItems!!)
                    bindThird(leaderboardFragment, leaderboardFragment.secondaryItems!!)
                    leaderboardFragment.follow1?.setOnClickListener(
                        OpenFirstUserProfileListener(
                            leaderboardFragment
                        )
                    )
                    leaderboardFragment.follow2?.setOnClickListener(
                        OpenSecondUserProfileListener(
                            leaderboardFragment
                        )
                    )
                    leaderboardFragment.follow3?.setOnClickListener(ThirdProfileClickListener(leaderboardFragment))
                }
            }
        } catch (exc: Exception) {
            // A failure while binding, such as a null image view hitting a !!, is only printed.
            // The adapter below is still updated.
            exc.printStackTrace()
        }
        // If the adapter does not exist yet, the list part is not shown, although the fragment
        // still holds the new items.
        leaderboardFragment.adapter?.let {
            it.leaderboardList = leaderboardFragment.items
            it.notifyDataSetChanged()
        }
    }

    /**
     * Fills podium slot one from items[0]. The image is loaded only while the fragment is
     * attached, because requireActivity throws otherwise. The placeholder shows while the image
     * loads.
     */
    private fun bindFirst(leaderboardFragment: LeaderboardFragment, items: ArrayList<LeaderBoardUser>) {
        leaderboardFragment.userName1?.text = items[0].name
        leaderboardFragment.score1?.text = items[0].points
        if (leaderboardFragment.isAdded && leaderboardFragment.context != null) Glide
            .with(leaderboardFragment.requireActivity())
            .load(items[0].image)
            .placeholder(R.drawable.ic_gramzy_user)
            .into(leaderboardFragment.userImage1!!)
    }

    /**
     * Same as bindFirst, but uses items[1]. The caller only calls it when at least two users
     * exist.
     */
    private fun bindSecond(leaderboardFragment: LeaderboardFragment, items: ArrayList<LeaderBoardUser>) {
        leaderboardFragment.userName2?.text = items[1].name
        leaderboardFragment.score2?.text = items[1].points
        if (leaderboardFragment.isAdded && leaderboardFragment.context != null) Glide
            .with(leaderboardFragment.requireActivity())
            .load(items[1].image)
            .placeholder(R.drawable.ic_gramzy_user)
            .into(leaderboardFragment.userImage2!!)
    }

    /**
     * Same as bindFirst, but uses items[2]. It is called only when three podium users exist.
     */
    private fun bindThird(leaderboardFragment: LeaderboardFragment, items: ArrayList<LeaderBoardUser>) {
        leaderboardFragment.userName3?.text = items[2].name
        leaderboardFragment.score3?.text = items[2].points
        if (leaderboardFragment.isAdded && leaderboardFragment.context != null)
            Glide.with(leaderboardFragment.requireActivity()).load(items[2].image).placeholder(R.drawable.ic_gramzy_user)
                .into(leaderboardFragment.userImage3!!)
    }
}
