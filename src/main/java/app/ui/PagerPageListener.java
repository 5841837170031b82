package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

/**
 * Page callback of the WhatsApp downloader's tabs; page changes need nothing more.
 */
public final class PagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final WhatsAppDownloaderActivity activity;

    public PagerPageListener(WhatsAppDownloaderActivity activity) {
        this.activity = activity;
    }
}
