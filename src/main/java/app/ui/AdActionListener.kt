/*
 * Once a reward gate reports loaded, decides which ad the owning CloudSyncFragment shows from the
 * HASHTAGS entry in MediaUrls.userNames. "GOOGLE" or an empty map shows the rewarded ad with a
 * RewardAdCallback, and "FB" shows the interstitial if it has loaded. Any other value grants the
 * extra uses at once.
 */
package app.ui

import app.MediaUrls
import com.brivovel.quicksave.activity.HashTagActivity

class AdActionListener(private val owner: CloudSyncFragment) :
    HashTagActivity.RewardGate {

    override fun onDismissed() {

    }

    override fun onLoaded() {

        if(MediaUrls.userNames.isNotEmpty()){


            if(MediaUrls.userNames["HASHTAGS"]=="GOOGLE"){

                val callback = RewardAdCallback(owner)
                // If mRewardedAd is null the ?. call does nothing, so neither an ad nor the extra
                // uses follow.
                owner.mRewardedAd?.show(owner.requireActivity(), callback)
            }else if(MediaUrls.userNames["HASHTAGS"]=="FB"){

                if (owner.interstitialAd != null) {
                    val loaded = owner.interstitialAd?.isAdLoaded == true
                    if (loaded) {
                        owner.interstitialAd?.show()
                        return
                    }
                }
                // Ad not ready: grant the extra uses directly
                owner.grantExtraUses()
            } else{
                owner.grantExtraUses()
            }
        }else{

            val callback = RewardAdCallback(owner)
            owner.mRewardedAd?.show(owner.requireActivity(), callback)
        }
    }
}
