/*
 * When a Play Services task succeeds, it may save a date one month ahead through saveGoldMember.
 * This happens only when proScore is zero or more and MediaUrls.currentDir is "false". The date is
 * formatted as dd-MMM-yyyy and keyed by the fragment's deviceId, and then a non-cancelable
 * PremiumDialog is shown.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.MediaUrls;

public final class ProExpiryListener implements OnSuccessListener {
    public final Ref.LongRef proScore;
    public final CloudSyncFragment owner;

    public ProExpiryListener(Ref.LongRef intHolder, CloudSyncFragment cloudSyncFragment) {
        this.proScore = intHolder;
        this.owner = cloudSyncFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        Ref.LongRef intHolder = this.proScore;
        CloudSyncFragment cloudSyncFragment = this.owner;
        int i2 = CloudSyncFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(intHolder, "$proScore");
        Intrinsics.checkNotNullParameter(cloudSyncFragment, "this$0");
        // Applies only when proScore is zero or more and currentDir equals the string "false".
        // Null or any other value skips it.
        if (intHolder.element >= 0 && Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
            Calendar instance = Calendar.getInstance();
            // Field 2 is Calendar.MONTH. The lenient calendar rolls past December into January of
            // the next year. A day that doesn't exist in the target month, such as day 31 moved
            // into a 30-day month, spills into the month after.
            instance.set(2, instance.get(2) + 1);
            // The month abbreviation in MMM follows the device's default locale.
            String format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(instance.getTime());
            Intrinsics.checkNotNullExpressionValue(format, "df.format(cal.time)");
            cloudSyncFragment.saveGoldMember(cloudSyncFragment.deviceId, format);
            PremiumDialog newInstance = new PremiumDialog().newInstance();
            newInstance.setCancelable(false);
            FragmentManager fragmentManager = cloudSyncFragment.getFragmentManager();
            // Without a FragmentManager the dialog is not shown, but saveGoldMember has already
            // run by then.
            if (fragmentManager != null) {
                newInstance.show(fragmentManager, newInstance.getTag());
            }
        }
    }
}
