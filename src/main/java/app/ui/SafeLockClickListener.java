/*
 * Click handler on ViewFilesFragment that hides safeLockView, records IS_SAFE_LOCK_OPENED in the
 * PrefsManager given at construction, and opens PinActivity. Each step runs in that order on every
 * click.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.data.PrefsManager;
import com.brivovel.quicksave.activity.PinActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SafeLockClickListener implements View.OnClickListener {
    public final ViewFilesFragment fragment;
    public final PrefsManager preferences;

    public SafeLockClickListener(ViewFilesFragment viewFilesFragment, PrefsManager prefsManager) {
        this.fragment = viewFilesFragment;
        this.preferences = prefsManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewFilesFragment viewFilesFragment = this.fragment;
        PrefsManager prefsManager = this.preferences;
        int i = ViewFilesFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(viewFilesFragment, "this$0");
        View view2 = viewFilesFragment.safeLockView;
        if (view2 != null) {
            // 8 is View.GONE, so the view stops taking layout space.
            view2.setVisibility(8);
        }
        if (prefsManager != null) {
            // The preferences object was captured when the listener was built and may be null, in
            // which case no flag is saved.
            prefsManager.putBoolean("IS_SAFE_LOCK_OPENED", true);
        }
        // The Intent to PinActivity is started on every click, even when safeLockView or the
        // preferences are null.
        viewFilesFragment.startActivity(new Intent(viewFilesFragment.requireActivity(), PinActivity.class));
    }
}
