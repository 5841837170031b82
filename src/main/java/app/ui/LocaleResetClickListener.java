/*
 * On click, it swaps MediaUrls.reelsCache for an empty map and stores the dialog's language code
 * under SELECTED_LOCALE. It then restarts the app at SplashActivity and dismisses the dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.SplashActivity;

import java.util.LinkedHashMap;

import app.MediaUrls;
import app.data.PrefsManager;
import app.model.ScoreItem;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleResetClickListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public LocaleResetClickListener(LanguageDialog languageDialog) {
        this.owner = languageDialog;
    }

    @Override
    public final void onClick(View view) {
        LanguageDialog languageDialog = this.owner;
        int i2 = LanguageDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(languageDialog, "this$0");
        // A new LinkedHashMap is assigned rather than the old one cleared, so holders of the
        // previous map still see its entries.
        LinkedHashMap<Long, ScoreItem> map = new LinkedHashMap<>();
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        MediaUrls.reelsCache = map;
        // lazily create the shared preferences manager
        if (PrefsManager.instance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from each creating a PrefsManager.
            synchronized (PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager prefsManager = PrefsManager.instance;
        // Throws if instance is still null after the block above.
        Intrinsics.checkNotNull(prefsManager);
        // The locale is saved before the activities are finished, so SplashActivity can read it
        // when it starts.
        prefsManager.putString("SELECTED_LOCALE", languageDialog.getLanguageCode());
        // Finishes this activity and those below it with the same affinity, then passes a
        // SplashActivity intent to startActivity.
        languageDialog.requireActivity().finishAffinity();
        languageDialog.startActivity(new Intent(languageDialog.requireActivity(), SplashActivity.class));
        // dismiss runs last, after the host activity has already been asked to finish.
        languageDialog.dismiss();
    }
}
