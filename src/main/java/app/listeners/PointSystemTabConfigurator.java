package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.brivovel.quicksave.activity.PointSystemActivity;

import p.p.c.Intrinsics;

/**
 * Tab titles come from the array captured at construction.
 */
public final class PointSystemTabConfigurator implements j.i.b.e.c0.e.b {
    public final String[] titles;

    public PointSystemTabConfigurator(String[] titles) {
        this.titles = titles;
    }


    @Override
    public final void a(TabLayout.g_2 tab, int position) {
        String[] titles = this.titles;
        int i2 = PointSystemActivity.initialPage;
        Intrinsics.e(titles, "$titles");
        Intrinsics.e(tab, "tab");
        // titles needs at least as many entries as there are tabs.
        tab.b(titles[position]);
    }
}
