package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

import p.p.c.Intrinsics;

public final class TabTitleConfigurator implements j.i.b.e.c0.e.b {
    public final String[] titles;

    public TabTitleConfigurator(String[] strArr) {
        this.titles = strArr;
    }

    @Override // j.i.b.e.c0.e.b
    public final void a(TabLayout.g_2 tab, int i) {
        String[] strArr = this.titles;
        int i2 = WhatsAppDownloaderActivity.DEFAULT_FLAGS;
        Intrinsics.e(strArr, "$titles");
        Intrinsics.e(tab, "tab");
        // Position i indexes titles directly, so titles needs an entry for every tab or this
        // throws ArrayIndexOutOfBoundsException.
        tab.b(strArr[i]);
    }
}
