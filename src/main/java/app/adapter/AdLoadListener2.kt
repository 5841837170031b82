/*
 * Listens for ad load failures and clicks and passes each straight to the base AdListener, with no
 * handling of its own.
 */
package app.adapter

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadListener2 : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }
}
