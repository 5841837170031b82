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
        // Passes the fragment's z0() activity to AppUtils.openWhatsApp on every click; the clicked view is not
        // used.
        h.n.b.e activity = this.fragment.z0();
        AppUtils.openWhatsApp(activity);
    }
}
