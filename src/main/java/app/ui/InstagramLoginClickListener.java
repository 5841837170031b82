/*
 * Click handler on the login sheet. It clears the stored DOWNLOAD_LINK, starts
 * InstagramLoginActivity for a result, and then closes the sheet.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramLoginActivity;

import app.data.PrefsManager;
import kotlin.jvm.internal.Intrinsics;

public final class InstagramLoginClickListener implements View.OnClickListener {
    public final InstagramLoginFragment bottomSheet;

    public InstagramLoginClickListener(InstagramLoginFragment loginBottomSheet) {
        this.bottomSheet = loginBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstagramLoginFragment loginBottomSheet = this.bottomSheet;
        Intrinsics.checkNotNullParameter(loginBottomSheet, "this$0");
        // This is double-checked creation: the second null test inside the lock keeps two threads
        // from each making a PrefsManager.
        if (PrefsManager.instance == null) {
            synchronized (PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager prefsManager = PrefsManager.instance;
        Intrinsics.checkNotNull(prefsManager);
        // An empty string is stored rather than the key being removed.
        prefsManager.putString("DOWNLOAD_LINK", "");
        // Request code 1000 comes back to this sheet's onActivityResult. The activity is requested
        // before dismiss is called.
        loginBottomSheet.startActivityForResult(new Intent(loginBottomSheet.requireActivity(), InstagramLoginActivity.class), 1000);
        loginBottomSheet.dismiss();
    }
}
