package app.ui;

import android.view.View;

import common.util.AppUtils;

public final class HideKeyboardClickListener implements View.OnClickListener {

    public final ImagesFragment2 fragment;

    public HideKeyboardClickListener(ImagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes the fragment's activity to AppUtils.openWhatsApp on every click; the clicked view is not
        // used.
        androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
        AppUtils.openWhatsApp(activity);
    }
}
