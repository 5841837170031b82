/*
 * Ends the splash flow once this device's gold_users document has been read. It sets the static
 * MediaUrls.currentDir flag from is_gold_member and asks the activity to check expiry when the
 * flag is "true". It then opens HomeFeedActivity when the LOGGED_IN_NEW preference is true, or
 * IntroActivity otherwise. The splash activity is finished in both cases.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brivovel.quicksave.activity.HomeFeedActivity;
import com.brivovel.quicksave.activity.IntroActivity;
import com.brivovel.quicksave.activity.SplashActivity;

import java.util.Map;
import java.util.Objects;

import app.MediaUrls;
import app.data.PrefsManager;

public final class SplashUserSuccessListener implements OnSuccessListener {
    public final SplashActivity activity;

    @Override
    public final void onSuccess(Object o) {
        SplashActivity activity = this.activity;
        DocumentSnapshot snapshot = (DocumentSnapshot) o;
        String goldMember;
        if (snapshot != null && snapshot.getData() != null) {
            Map<String, Object> data = snapshot.getData();
            // Only a Boolean true counts, so a missing document, a missing field or any other
            // value yields "false".
            if (Objects.equals(data.get("is_gold_member"), Boolean.TRUE)) {
                goldMember = "true";
            } else {
                goldMember = "false";
            }
        } else {
            goldMember = "false";
        }
        MediaUrls.currentDir = goldMember;
        if (Objects.equals(MediaUrls.currentDir, "true")) {
            activity.checkGoldExpiry(snapshot);
        }
        // Double-checked creation of the shared PrefsManager with a null argument, so an instance
        // exists before getBoolean reads it.
        if (PrefsManager.instance == null) {
            synchronized (PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager prefs = PrefsManager.instance;
        if (prefs.getBoolean("LOGGED_IN_NEW")) {
            activity.startActivity(new Intent(activity, HomeFeedActivity.class));
        } else {
            if (PrefsManager.instance == null) {
                synchronized (PrefsManager.class) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = new PrefsManager(null);
                    }
                }
            }
            PrefsManager introPrefs = PrefsManager.instance;
            // Users who are not logged in are sent to the intro with IS_DARK_MODE_ON set to false
            // first.
            introPrefs.putBoolean("IS_DARK_MODE_ON", false);
            activity.startActivity(new Intent(activity, IntroActivity.class));
        }
        // finish runs after startActivity, which removes the splash screen so that going back from
        // the next screen does not return to it.
        activity.finish();
    }

    public SplashUserSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }
}
