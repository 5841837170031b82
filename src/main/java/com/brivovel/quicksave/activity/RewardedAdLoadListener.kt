/*
 * Rewarded ad load callback whose success and failure handlers do nothing, so load results are
 * never observed.
 */
package com.brivovel.quicksave.activity

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadListener : RewardedAdLoadCallback() {
    override fun onRewardedAdFailedToLoad(adError: LoadAdError) {}
    override fun onRewardedAdLoaded() {}
}
