package app.ui;

import android.view.View;

import j.i.e.d0.f0.h_2;
import p.p.c.Intrinsics;

public final class CopyLinkClickListener implements View.OnClickListener {
    public final StaticAdFragment fragment;

    public CopyLinkClickListener(StaticAdFragment staticAdFragment) {
        this.fragment = staticAdFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StaticAdFragment staticAdFragment = this.fragment;
        int i = StaticAdFragment.defaultFlag;
        Intrinsics.e(staticAdFragment, "this$0");
        h.n.b.e activity = staticAdFragment.z0();
        Intrinsics.d(activity, "requireActivity()");
        String str = staticAdFragment.packageName;
        // A null packageName is replaced by an empty string, so h_2.F0 never receives null from
        // this listener.
        if (str == null) {
            str = "";
        }
        h_2.F0(activity, str);
    }
}
