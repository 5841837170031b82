/*
 * Runnable that restarts from PremiumActivity: it finishes this activity and those below it in the
 * task with the same affinity, then launches SplashActivity.
 */
package app.listeners;

import android.content.Intent;

import com.brivovel.quicksave.activity.PremiumActivity;
import com.brivovel.quicksave.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumRestartRunnable implements Runnable {
    public final PremiumActivity activity;

    public PremiumRestartRunnable(PremiumActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        PremiumActivity premiumActivity = this.activity;
        int i = PremiumActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        // The activity object is still usable after finishAffinity, so the splash launch right
        // after it still works.
        premiumActivity.finishAffinity();
        premiumActivity.startActivity(new Intent(premiumActivity, SplashActivity.class));
    }
}
