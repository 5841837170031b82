// Stand-in for Facebook Audience Network's banner AdView: a plain frame that stays empty
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // No network: the banner has nothing to show.
    }
}
