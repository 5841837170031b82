package app.ui;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.brivovel.quicksave.fragment.SettingsFragment;

import java.util.Objects;

public final class SettingsPagerAutoScrollRunnable implements Runnable {
    public final SettingsFragment owner;

    public SettingsPagerAutoScrollRunnable(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final void run() {
        if (owner.getStaticAdsPager() != null) {
            Handler handler = owner.getMainHandler();
            if (handler != null) {
                // Reposts the slider runnable every 3000 ms before paging. The cycle stops only
                // when the pager is null or the callback is removed from the handler.
                handler.postDelayed(owner.getDismissRunnable(), 3000L);
            }
            ViewPager2 pager = owner.getStaticAdsPager();
            Integer currentItem = null;
            if (pager != null) {
                currentItem = pager.getCurrentItem();
            }
            Objects.requireNonNull(currentItem);
            // Advances to the next page, wrapping back to the first one
            if (currentItem.intValue() < owner.getFragments().size() - 1) {
                ViewPager2 nextPager = owner.getStaticAdsPager();
                if (nextPager != null) {
                    nextPager.setCurrentItem(nextPager.getCurrentItem() + 1);
                }
            } else {
                ViewPager2 firstPager = owner.getStaticAdsPager();
                if (firstPager != null) {
                    firstPager.setCurrentItem(0);
                }
            }
        }
    }
}
