package app.ui;

import android.os.Bundle;
import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final ImagesFragment2 fragment;

    public ShowDialogClickListener(ImagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImagesFragment2 fragment = this.fragment;
        // In WhatsApp mode this shows WhatsAppHelpDialogFragment with an empty Bundle; otherwise
        // it shows HelpDialog. Both use z0().C().
        if (fragment.isWhatsApp) {
            new WhatsAppHelpDialogFragment();
            WhatsAppHelpDialogFragment helpDialog = new WhatsAppHelpDialogFragment();
            helpDialog.E0(new Bundle());
            helpDialog.T0(fragment.z0().C(), helpDialog.x_2);
        } else {
            HelpDialog helpDialog = new HelpDialog().newInstance();
            helpDialog.T0(fragment.z0().C(), helpDialog.x_2);
        }
    }
}
