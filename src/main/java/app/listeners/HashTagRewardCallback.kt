package app.listeners

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.brivovel.quicksave.activity.HashTagActivity

class HashTagRewardCallback(private val activity: HashTagActivity) : RewardedAdCallback() {
    /**
     * Unlocks the hashtags and shows them at once.
     */
    override fun e(reward: RewardItem) {
        activity.unlockHashtags()
        HashTagActivity.showHashtags(activity)
        
    }

    override fun c(adError: AdError) {
        
    }

    /**
     * Unlocks only; showing the hashtags is left to e().
     */
    override fun a() {
        activity.unlockHashtags()
        
    }

    override fun d() {
        
    }

}
