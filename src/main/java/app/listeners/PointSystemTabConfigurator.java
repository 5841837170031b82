/*
 * TabLayoutMediator strategy that labels each tab with the title at the same index in the captured
 * array.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivovel.quicksave.activity.PointSystemActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PointSystemTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public PointSystemTabConfigurator(String[] titles) {
        this.titles = titles;
    }


    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String[] titles = this.titles;
        int i2 = PointSystemActivity.initialPage;
        Intrinsics.checkNotNullParameter(titles, "$titles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position must be below titles.length or an ArrayIndexOutOfBoundsException is thrown; for
        // example, three titles cover tabs 0 to 2.
        tab.setText(titles[position]);
    }
}
