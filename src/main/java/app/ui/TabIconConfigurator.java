package app.ui;

import android.widget.HorizontalScrollView;

import com.google.android.material.tabs.TabLayout;

import p.p.c.Intrinsics;

public final class TabIconConfigurator implements j.i.b.e.c0.e.b {
    public final String[] titles;
    public final Integer[] icons;

    public TabIconConfigurator(String[] strArr, Integer[] numArr) {
        this.titles = strArr;
        this.icons = numArr;
    }

    @Override // j.i.b.e.c0.e.b
    public final void a(TabLayout.g_2 tab, int i) {
        String[] strArr = this.titles;
        Integer[] numArr = this.icons;
        int i2 = ViewFilesFragment.DEFAULT_VALUE;
        Intrinsics.e(strArr, "$titles");
        Intrinsics.e(numArr, "$icons");
        Intrinsics.e(tab, "tab");
        tab.b(strArr[i]);
        // titles and icons are both indexed by tab position, so each needs an entry per tab. A
        // null icon entry throws NullPointerException on unboxing.
        int intValue = numArr[i].intValue();
        HorizontalScrollView horizontalScrollView = tab.f;
        if (horizontalScrollView != null) {
            tab.a(h.b.d.a.a.b(horizontalScrollView.getContext(), intValue));
            return;
        }
        // Reached when tab.f is null. The title is already set, but no icon is added.
        throw new IllegalArgumentException("Tab not attached to a TabLayout");
    }
}
