package app.ui;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import p.p.c.Intrinsics;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ExitAdDialog dialog;

    public NativeAdLoadedListener(ExitAdDialog exitAdDialog) {
        this.dialog = exitAdDialog;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ExitAdDialog exitAdDialog = this.dialog;
        int i = ExitAdDialog.DEFAULT_VALUE;
        Intrinsics.e(exitAdDialog, "this$0");
        Intrinsics.e(unifiedNativeAd, "ad");
        // Each load overwrites the dialog's nativeAd reference. The previously stored ad is not
        // touched here.
        exitAdDialog.nativeAd = unifiedNativeAd;
    }
}
