package com.brivovel.quicksave.activity

import android.os.CountDownTimer
import app.StoryListHolder
import app.feed.model.Edge

/**
 * Fires once, 300 ms after start; the 100 ms ticks are ignored. It filters on the text captured
 * when it was created.
 */
class SearchDebounceTimer(private val charSequence: CharSequence?,private val activity: StoryActivity) : CountDownTimer(300, 100) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // Null, blank or under-three-character queries restore the full list and clear the query.
        if (charSequence.isNullOrBlank() || charSequence.length<3) {
            activity.query = ""
            StoryListHolder.setStoryList(activity.storyList)
            val adapter = activity.storyAdapter
            if (adapter != null) {
                adapter.query = activity.query
                adapter.storyList = activity.storyList
                adapter.notifyDataSetChanged()
            }
            return
        }

        activity.query = charSequence.toString()
        val tempList = ArrayList<Edge?>()
        for (i in 0 until activity.storyList.size) {
            // Case-sensitive substring match. Entries with a null node, user or username never
            // match.
            if (activity.storyList[i]?.node?.user?.username?.contains(charSequence, false)==true) {
                tempList.add(activity.storyList[i])
            }
        }
        StoryListHolder.setStoryList(tempList)
        val adapter = activity.storyAdapter
        if (adapter != null) {
            adapter.query = activity.query
            adapter.storyList = tempList
            adapter.notifyDataSetChanged()
        }
    }
}
