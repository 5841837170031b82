package app.listeners

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.brivovel.quicksave.activity.HashTagActivity

class HashTagRewardCallback(private val activity: HashTagActivity) : RewardedAdCallback() {
    /**
     * Unlocks the hashtags and shows them at once.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        activity.unlockHashtags()
        HashTagActivity.showHashtags(activity)
        
    }

    override fun onRewardedAdFailedToShow(adError: AdError) {
        
    }

    /**
     * Unlocks only; showing the hashtags is left to onUserEarnedReward().
     */
    override fun onRewardedAdClosed() {
        activity.unlockHashtags()
        
    }

    override fun onRewardedAdOpened() {
        
    }

}
