package app.ui;

import android.view.View;

import j.i.e.d0.f0.h_2;

public final class HideKeyboardClickListener implements View.OnClickListener {

    public final ImagesFragment2 fragment;

    public HideKeyboardClickListener(ImagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes the fragment's z0() activity to h_2.I0 on every click; the clicked view is not
        // used.
        h.n.b.e activity = this.fragment.z0();
        h_2.I0(activity);
    }
}
