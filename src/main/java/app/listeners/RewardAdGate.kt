package app.listeners

import app.MediaUrls
import com.brivovel.quicksave.activity.HashTagActivity

/**
 * Shows the configured ad when HashTagActivity reports a rewarded ad as loaded, or adds a use
 * directly when no ad applies.
 */
class RewardAdGate(
    private val activity: HashTagActivity
) :
    HashTagActivity.RewardGate {
    override fun onDismissed() {
        
    }

    override fun onLoaded() {
        // An empty userNames map goes to the else branch, which acts like the "GOOGLE" case.
        if (MediaUrls.userNames.isNotEmpty()) {
            if (MediaUrls.userNames["HASHTAGS"] == "GOOGLE") {
                // If rewardedAd is null, nothing is shown and no use is added.
                if (activity.rewardedAd != null) {
                    // No use is saved here. HashTagRewardCallback adds it when the reward is
                    // earned.
                    activity.rewardedAd?.show(
                        activity,
                        HashTagRewardCallback(activity)
                    )
                }
            } else if (MediaUrls.userNames["HASHTAGS"] == "FB") {
                // If the interstitial is not loaded, the use is added without any ad.
                if (activity.interstitialAd != null && activity.interstitialAd!!.isAdLoaded!!) {
                    activity.interstitialAd?.show()
                    // Returning here skips saveRemainingUses, so this path never adds a use
                    // itself.
                    return
                }
                HashTagActivity.saveRemainingUses(activity)

            } else {
                // Any other "HASHTAGS" value, or a missing one, adds the use with no ad.
                HashTagActivity.saveRemainingUses(activity)

            }
        } else {
            if (activity.rewardedAd != null) {
                activity.rewardedAd?.show(
                    activity,
                    HashTagRewardCallback(activity)
                )
            }

        }
    }

}
