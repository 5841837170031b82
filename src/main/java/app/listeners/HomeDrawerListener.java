package app.listeners;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.brivovel.quicksave.activity.HomeFeedActivity;

/**
 * Keeps a reference to the feed activity for the navigation view.
 */
public final class HomeDrawerListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeFeedActivity activity;

    public HomeDrawerListener(HomeFeedActivity activity) {
        this.activity = activity;
    }

    // The drawer has no menu items: its rows carry their own click listeners.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

}
