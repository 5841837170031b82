/*
 * Runs the same threshold check as ProScoreKeyListener but saves the gold user under the owner's
 * deviceId rather than a passed key. When the check passes, it stores an expiry date one month
 * ahead and shows a non-cancelable PremiumDialog.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.MediaUrls;
import app.ui.PremiumDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProScoreSuccessListener implements OnSuccessListener {
    public final Ref.IntRef proScore;
    public final StartupActivity owner;

    public ProScoreSuccessListener(Ref.IntRef proScore, StartupActivity owner) {
        this.proScore = proScore;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        Ref.IntRef proScore = this.proScore;
        StartupActivity owner2 = owner;
        Void value = (Void) result;
        int i = StartupActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(proScore, "$proScore");
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        // Once the score reaches the threshold, grant one month of gold
        if (proScore.element >= (int) owner2.lastSyncTime && Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
            Calendar instance = Calendar.getInstance();
            // Adds one to Calendar.MONTH and relies on leniency to roll over, so a date in
            // December moves to January of the next year.
            instance.set(2, instance.get(2) + 1);
            // The month abbreviation comes from the device's default locale, so the month name in
            // the saved string varies with the device language.
            String format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(instance.getTime());
            Intrinsics.checkNotNullExpressionValue(format, "df.format(cal.time)");
            owner2.saveGoldUser(owner2.deviceId, format);
            PremiumDialog newInstance = new PremiumDialog().newInstance();
            newInstance.setCancelable(false);
            newInstance.show(owner2.getSupportFragmentManager(), newInstance.getTag());
        }
    }
}
