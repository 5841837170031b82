/*
 * Tab setup for a TabLayoutMediator. It gives the tab at position i the title titles[i] and the
 * icon resource icons[i].
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class TabIconConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;
    public final Integer[] icons;

    public TabIconConfigurator(String[] strArr, Integer[] numArr) {
        this.titles = strArr;
        this.icons = numArr;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        String[] strArr = this.titles;
        Integer[] numArr = this.icons;
        int i2 = ViewFilesFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(strArr, "$titles");
        Intrinsics.checkNotNullParameter(numArr, "$icons");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Both arrays are indexed by page position, so each needs at least as many entries as the
        // pager has pages, or ArrayIndexOutOfBoundsException follows.
        tab.setText(strArr[i]);
        // A null entry in icons throws NullPointerException when it is unboxed.
        int intValue = numArr[i].intValue();
        // Throws IllegalArgumentException when the tab is not attached to a TabLayout.
        tab.setIcon(intValue);
    }
}
