/*
 * Click handler on ImagesFragment that calls AppUtils.openWhatsApp with the fragment's host
 * activity.
 */
package app.ui;

import android.view.View;

import common.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentActivityClickListener implements View.OnClickListener {
    public final ImagesFragment fragment;

    public FragmentActivityClickListener(ImagesFragment imagesFragment) {
        this.fragment = imagesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagesFragment imagesFragment = this.fragment;
        int i = ImagesFragment.DEFAULT_OFFSET;
        Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
        // There is no isAdded check. A click after the fragment has lost its host makes
        // requireActivity throw IllegalStateException, and openWhatsApp is then never reached.
        androidx.fragment.app.FragmentActivity activity = imagesFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The clicked view is ignored, so every click makes the same AppUtils.openWhatsApp call.
        AppUtils.openWhatsApp(activity);
    }
}
