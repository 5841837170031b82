package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

/**
 * Builds an explicit Intent for WhatsAppDownloaderActivity from the fragment's z0() context and
 * hands it to L0().
 */
public final class OpenWhatsAppDownloaderClickListener implements View.OnClickListener {

    public final ToolsFragment fragment;

    public OpenWhatsAppDownloaderClickListener(ToolsFragment toolsFragment) {
        this.fragment = toolsFragment;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment = this.fragment;
        fragment.L0(new Intent(fragment.z0(), WhatsAppDownloaderActivity.class));
    }
}
