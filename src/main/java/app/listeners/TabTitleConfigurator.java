/*
 * Tab configuration strategy that labels each tab with the title at the same index in the array
 * given at construction.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivovel.quicksave.activity.ViewWhatsappFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public TabTitleConfigurator(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String[] titles = this.titles;
        int i = ViewWhatsappFilesActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(titles, "$titles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position indexes the array directly, so it needs at least as many titles as tabs; for
        // example, tab 2 with a two-title array throws ArrayIndexOutOfBoundsException.
        tab.setText(titles[position]);
    }
}
