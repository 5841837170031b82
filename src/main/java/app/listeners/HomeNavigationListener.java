/*
 * Bottom navigation handler on the home screen that maps each menu item to a page of the
 * activity's ViewPager2. It also logs a Bottom_Bar_Click analytics event carrying the bar's name.
 * The event bundle is built from the shared PrefsManager, which is created first if it doesn't
 * exist yet. The games item also records in preferences that games were opened and removes that
 * item's badge. Returning true selects the item.
 */
package app.listeners;

import common.util.AppUtils;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivovel.quicksave.activity.HomeActivity;

import app.data.PrefsManager;
import instagram.photo.video.downloader.R;
import kotlin.jvm.internal.Intrinsics;

public final class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Activity whose viewPager, analytics and bottom navigation view this handler reads and
     * changes.
     */
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        HomeActivity activity = this.activity;
        int i = HomeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");

        // Creates the shared PrefsManager on first use, testing for null again under the class
        // lock before constructing it; the bundle below is built from that instance.
        if (PrefsManager.instance == null) {
            synchronized ((Class)PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);

                }
            }
        }
        Bundle getBundleFromPrefsManager = AppUtils.getAnalyticsBundle(activity, PrefsManager.instance);
        // Item-to-page mapping is home 0, instagram 1, downloads 2, games 3. Each setCurrentItem
        // call passes false, so the pager jumps to the page without a smooth scroll.
        switch (menuItem.getItemId()) {
            case R.id.home: {
                getBundleFromPrefsManager.putString("bottom_bar_name", "home");
                activity.analytics.logEvent("Bottom_Bar_Click", getBundleFromPrefsManager);
                ViewPager2 viewPager2 = activity.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(0, false);
                    return true;
                }
                // A null pager throws with the property name view_pager, so the throw null that
                // follows is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("view_pager");
                throw null;
            }
            // This branch changes the page without logging an analytics event.
            case R.id.instagram: {
                ViewPager2 viewPager2I = activity.viewPager;
                if (viewPager2I != null) {
                    viewPager2I.setCurrentItem(1, false);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view_pager");
                throw null;
            }
            case R.id.downloads: {
                getBundleFromPrefsManager.putString("bottom_bar_name", "downloads");
                activity.analytics.logEvent("Bottom_Bar_Click", getBundleFromPrefsManager);
                ViewPager2 viewPager2D = activity.viewPager;
                if (viewPager2D != null) {
                    viewPager2D.setCurrentItem(2, false);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view_pager");
                throw null;
            }
            case R.id.gamezop: {
                // Same lazy creation of PrefsManager as above, repeated here because the instance
                // is read directly below.
                if (PrefsManager.instance == null) {
                    synchronized ((Class)PrefsManager.class) {
                        if (PrefsManager.instance == null) {
                            PrefsManager.instance = new PrefsManager(null);

                        }
                    }
                }

                PrefsManager prefsManager = PrefsManager.instance;
                Intrinsics.checkNotNull(prefsManager);
                // Persists that the games page was opened before the badge on its menu item is
                // cleared.
                prefsManager.putBoolean("IS_GAMES_OPENED", true);
                getBundleFromPrefsManager.putString("bottom_bar_name", "instagram");
                // Clear the badge shown on the games item
                activity.getBottomNavigationView().removeBadge(R.id.gamezop);
                activity.analytics.logEvent("Bottom_Bar_Click", getBundleFromPrefsManager);
                ViewPager2 viewPager23 = activity.viewPager;
                if (viewPager23 != null) {
                    viewPager23.setCurrentItem(3, false);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view_pager");
                throw null;
            }
        }
        // Ids outside the four cases return false, which tells the navigation view not to mark the
        // item as selected.
        return false;
    }
}
