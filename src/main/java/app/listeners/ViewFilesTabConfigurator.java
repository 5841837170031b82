/*
 * Tab configuration strategy for the files screen that sets each tab's text to titles[position],
 * using the array passed in at construction.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivovel.quicksave.activity.ViewFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFilesTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public ViewFilesTabConfigurator(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String[] titles = this.titles;
        int i = ViewFilesActivity.DEFAULT_INT3;
        Intrinsics.checkNotNullParameter(titles, "$titles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // With no bounds check, the array must hold a title for every tab; a position equal to
        // titles.length throws ArrayIndexOutOfBoundsException.
        tab.setText(titles[position]);
    }
}
