/*
 * Click handler for MediaFragment that shows an AccountDialog when isLoggedIn is true and a
 * LoginDialog otherwise, both on the host activity's fragment manager.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

public final class ShowDialogClickListener2 implements View.OnClickListener {
    public final MediaFragment owner;

    public ShowDialogClickListener2(MediaFragment mediaFragment) {
        this.owner = mediaFragment;
    }

    @Override
    public final void onClick(View view) {
        if (owner.isLoggedIn) {
            new AccountDialog();
            AccountDialog dialog = new AccountDialog();
            dialog.setArguments(new Bundle());
            // The tag passed is the dialog's own getTag, which is null before the dialog is shown,
            // so the dialog is added without a lookup tag.
            dialog.show(owner.requireActivity().getSupportFragmentManager(), dialog.getTag());
        } else {
            LoginDialog dialog = new LoginDialog().withDefaultArguments();
            dialog.show(owner.requireActivity().getSupportFragmentManager(), dialog.getTag());
        }
    }
}
