/*
 * Click handler that opens the WhatsApp downloader screen. requireActivity() throws
 * IllegalStateException when the fragment is not attached to an activity, so the click succeeds
 * only while the fragment is attached.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

/**
 * Builds an explicit Intent for WhatsAppDownloaderActivity from the fragment's activity and
 * starts it.
 */
public final class OpenWhatsAppDownloaderClickListener implements View.OnClickListener {

    public final DownloadFragment fragment;

    public OpenWhatsAppDownloaderClickListener(DownloadFragment toolsFragment) {
        this.fragment = toolsFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        fragment.startActivity(new Intent(fragment.requireActivity(), WhatsAppDownloaderActivity.class));
    }
}
