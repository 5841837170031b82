/*
 * Handles rewarded ad events for a CloudSyncFragment. Closing the ad shows the fragment's
 * interstitial, and earning the reward shows it and grants extra uses. Open and failure events do
 * nothing.
 */
package app.ui

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback

class RewardAdCallback(private val fragment: CloudSyncFragment) : RewardedAdCallback() {

    override fun onRewardedAdClosed() {
        fragment.showInterstitialAd()
    }

    override fun onRewardedAdFailedToShow(adError: AdError) {

    }

    override fun onRewardedAdOpened() {

    }

    /**
     * A user who earns the reward and then closes the ad triggers showInterstitialAd from both
     * callbacks.
     */
    override fun onUserEarnedReward(reward: RewardItem) {

        fragment.showInterstitialAd()

        fragment.grantExtraUses()

    }
}
