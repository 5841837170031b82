package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.brivovel.quicksave.activity.ViewFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFilesTabConfigurator implements j.i.b.e.c0.e.b {
    public final String[] titles;

    public ViewFilesTabConfigurator(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final void a(TabLayout.g_2 tab, int position) {
        String[] titles = this.titles;
        int i = ViewFilesActivity.DEFAULT_INT3;
        Intrinsics.checkNotNullParameter(titles, "$titles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.b(titles[position]);
    }
}
