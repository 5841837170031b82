/*
 * Runs when a Play Services task succeeds. If the captured score is not negative and
 * MediaUrls.currentDir holds the string "false", it saves a gold membership for the captured
 * member ID that expires one month ahead, then shows a non-cancelable PremiumDialog. The task's
 * result object is ignored.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.MediaUrls;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DateStampSuccessListener implements OnSuccessListener {

    public final Ref.LongRef proScore;
    public final CloudSyncFragment owner;
    public final String memberId;

    public DateStampSuccessListener(Ref.LongRef proScore, CloudSyncFragment hashtagFragment, String str) {
        this.proScore = proScore;
        this.owner = hashtagFragment;
        this.memberId = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        Ref.LongRef proScore = this.proScore;
        CloudSyncFragment hashtagFragment = this.owner;
        String str = this.memberId;
        int i = CloudSyncFragment.NO_FLAGS;
        // Both conditions must hold. A negative score, or any currentDir value other than "false",
        // skips the membership and the dialog.
        if (proScore.element >= ((int) 0) && Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
            // Membership runs until one month from now
            Calendar instance = Calendar.getInstance();
            // Calendar field 2 is MONTH. The default calendar is lenient, so a December date rolls
            // over to January of the next year instead of failing.
            instance.set(2, instance.get(2) + 1);
            // The expiry is formatted as two-digit day, abbreviated month name in the device
            // locale, and four-digit year.
            String format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(instance.getTime());
            hashtagFragment.saveGoldMember(str, format);
            PremiumDialog g = new PremiumDialog().newInstance();
            g.setCancelable(false);
            FragmentManager fragmentManager2 = hashtagFragment.getFragmentManager();
            // If the fragment is detached, the fragment manager is null and no dialog appears, but
            // the membership has already been saved.
            if (fragmentManager2 != null) {
                g.show(fragmentManager2, g.getTag());
            }
        }
    }
}
