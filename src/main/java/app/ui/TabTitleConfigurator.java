/*
 * Tab setup for a TabLayoutMediator that sets each tab's text from titles at the tab's position.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public TabTitleConfigurator(String[] strArr) {
        this.titles = strArr;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        String[] strArr = this.titles;
        int i2 = WhatsAppDownloaderActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(strArr, "$titles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // titles needs an entry for every pager page, so position 3 with a three-entry array
        // throws ArrayIndexOutOfBoundsException.
        tab.setText(strArr[i]);
    }
}
