/*
 * Success callback that checks whether the pro score has reached the owner's lastSyncTime value
 * while MediaUrls.currentDir still reads "false". If both hold, it saves a gold user under the
 * given key with an expiry date one month ahead and shows a non-cancelable PremiumDialog.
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

public final class ProScoreKeyListener implements OnSuccessListener {
    /**
     * Mutable int holder, so the score checked here is whatever value it holds when the callback
     * runs, not when the listener was built.
     */
    public final Ref.IntRef proScore;
    public final StartupActivity owner;
    public final String key;

    public ProScoreKeyListener(Ref.IntRef proScore, StartupActivity owner, String key) {
        this.proScore = proScore;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onSuccess(Object result) {
        Ref.IntRef proScore = this.proScore;
        StartupActivity owner = this.owner;
        String key = this.key;
        Void value = (Void) result;
        int i = StartupActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(proScore, "$proScore");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Once the score reaches the threshold, grant one month of gold under the given key
        if (proScore.element >= (int) owner.lastSyncTime && Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
            Calendar instance = Calendar.getInstance();
            // Calendar field 2 is MONTH, and the calendar is lenient by default, so overflow rolls
            // forward. December plus one becomes January of the next year, and January 31 becomes
            // February 31, which normalizes to March 3 in a non-leap year.
            instance.set(2, instance.get(2) + 1);
            String format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(instance.getTime());
            Intrinsics.checkNotNullExpressionValue(format, "df.format(cal.time)");
            owner.saveGoldUser(key, format);
            PremiumDialog newInstance = new PremiumDialog().newInstance();
            newInstance.setCancelable(false);
            newInstance.show(owner.getSupportFragmentManager(), newInstance.getTag());
        }
    }
}
