package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.brivovel.quicksave.activity.ViewWhatsappFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleConfigurator implements j.i.b.e.c0.e.b {
    public final String[] titles;

    public TabTitleConfigurator(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final void a(TabLayout.g_2 tab, int position) {
        String[] titles = this.titles;
        int i = ViewWhatsappFilesActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(titles, "$titles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.b(titles[position]);
    }
}
