package app.listeners;

import com.google.android.material.navigation.NavigationView;
import com.brivovel.quicksave.activity.HomeFeedActivity;

/**
 * Keeps a reference to the feed activity for the navigation view.
 */
public final class HomeDrawerListener implements NavigationView.a {
    public final HomeFeedActivity activity;

    public HomeDrawerListener(HomeFeedActivity activity) {
        this.activity = activity;
    }

}
