/*
 * Closes the owning LanguageDialog when the view is clicked.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Leaves the stored locale untouched, unlike LocaleResetClickListener, and only dismisses the
 * dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public DismissClickListener(LanguageDialog languageDialog) {
        this.owner = languageDialog;
    }

    @Override
    public final void onClick(View view) {
        LanguageDialog languageDialog = this.owner;
        int i2 = LanguageDialog.DEFAULT_INDEX;
        // A null owner throws here, before dismiss is reached.
        Intrinsics.checkNotNullParameter(languageDialog, "this$0");
        languageDialog.dismiss();
    }
}
