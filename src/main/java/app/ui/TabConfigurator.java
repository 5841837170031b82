package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names each tab of a TabLayoutMediator from the owning GamesFragment's gamesList array.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final GamesFragment owner;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        GamesFragment owner = this.owner;
        int i = GamesFragment.DEFAULT_PAGE;
        // The array needs an entry for every page position. A page count larger than the array
        // throws ArrayIndexOutOfBoundsException.
        tab.setText(owner.gamesList[position]);
    }

    public TabConfigurator(GamesFragment owner) {
        this.owner = owner;
    }
}
