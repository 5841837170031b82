package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import p.p.c.g_2;

public final class NoCropRefreshClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    public NoCropRefreshClickListener(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoCropPostActivity this$0 = this.activity;
        int i = NoCropPostActivity.NO_REQUEST_CODE;
        g_2.e(this$0, "this$0");
        // The only call made on click; this listener adds no behaviour of its own around e_3.b().
        this$0.e_3.b();
    }
}
