package app.ui;

import android.view.View;

import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final WhatsAppDownloaderActivity activity;

    public BackPressClickListener(WhatsAppDownloaderActivity whatsAppDownloaderActivity) {
        this.activity = whatsAppDownloaderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WhatsAppDownloaderActivity whatsAppDownloaderActivity = this.activity;
        int i = WhatsAppDownloaderActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(whatsAppDownloaderActivity, "this$0");
        // The clicked view is ignored. Every click goes straight to the back dispatcher with no
        // prior state check.
        whatsAppDownloaderActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
