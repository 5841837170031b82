package app.listeners

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.brivovel.quicksave.activity.HashTagActivity

class HashTagRewardCallback(private val activity: HashTagActivity) : RewardedAdCallback() {
    /**
     * Loads the next ad and adds one use.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        activity.loadRewardGate()
        HashTagActivity.saveRemainingUses(activity)
        
    }

    override fun onRewardedAdFailedToShow(adError: AdError) {
        
    }

    /**
     * Loads the next ad only; the use is added in onUserEarnedReward.
     */
    override fun onRewardedAdClosed() {
        activity.loadRewardGate()
        
    }

    override fun onRewardedAdOpened() {
        
    }

}
