/*
 * Callback that keeps each loaded UnifiedNativeAd on an ExitAdDialog, so the dialog holds the most
 * recent ad.
 */
package app.ui;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ExitAdDialog dialog;

    public NativeAdLoadedListener(ExitAdDialog exitAdDialog) {
        this.dialog = exitAdDialog;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ExitAdDialog exitAdDialog = this.dialog;
        int i = ExitAdDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(exitAdDialog, "this$0");
        Intrinsics.checkNotNullParameter(unifiedNativeAd, "ad");
        // Only the field is set and nothing is drawn here. Each later load replaces the reference
        // held in nativeAd.
        exitAdDialog.nativeAd = unifiedNativeAd;
    }
}
