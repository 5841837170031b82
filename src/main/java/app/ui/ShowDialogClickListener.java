package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final boolean isWhatsApp;

    public ShowDialogClickListener(ImagesFragment2 fragment) {
        this.fragment = fragment;
        this.isWhatsApp = fragment.isWhatsApp;
    }

    /** The videos grid offers the same help. */
    public ShowDialogClickListener(ImagesFragment fragment) {
        this.fragment = fragment;
        this.isWhatsApp = fragment.isWhatsApp;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // In WhatsApp mode this shows WhatsAppHelpDialogFragment with an empty Bundle; otherwise
        // it shows HelpDialog. Both use the activity's fragment manager.
        if (isWhatsApp) {
            new WhatsAppHelpDialogFragment();
            WhatsAppHelpDialogFragment helpDialog = new WhatsAppHelpDialogFragment();
            helpDialog.setArguments(new Bundle());
            helpDialog.show(fragment.requireActivity().getSupportFragmentManager(), helpDialog.getTag());
        } else {
            HelpDialog helpDialog = new HelpDialog().newInstance();
            helpDialog.show(fragment.requireActivity().getSupportFragmentManager(), helpDialog.getTag());
        }
    }
}
