/*
 * Click handler on HomeFragment that hides premiumView, records IS_PREMIUM_OPENED and opens
 * PremiumActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.data.PrefsManager;
import com.brivovel.quicksave.activity.PremiumActivity;
import p.p.c.Intrinsics;

public final class PremiumClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PremiumClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.DEFAULT_FLAG;
        Intrinsics.e(homeFragment, "this$0");
        View view2 = homeFragment.premiumView;
        if (view2 != null) {
            // 8 is View.GONE, so the view also gives up its layout space.
            view2.setVisibility(8);
        }
        PrefsManager prefsManager = homeFragment.preferenceUtils;
        if (prefsManager != null) {
            prefsManager.putBoolean("IS_PREMIUM_OPENED", true);
        }
        // The launch happens on every click, even when premiumView or preferenceUtils is null. The
        // Intent's context is the result of z0().
        homeFragment.L0(new Intent(homeFragment.z0(), PremiumActivity.class));
    }
}
