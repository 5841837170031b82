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
        if (owner.viewPager != null) {
            Handler handler = owner.handler;
            if (handler != null) {
                // Reposts the slider runnable every 3000 ms before paging. The cycle stops only
                // when viewPager is null or the callback is removed from the handler.
                handler.postDelayed(owner.sliderRunnable, 3000L);
            }
            ViewPager2 pager = owner.viewPager;
            Integer currentItem = null;
            if (pager != null) {
                currentItem = pager.getCurrentItem();
            }
            Objects.requireNonNull(currentItem);
            // Advances to the next page, wrapping back to the first one
            if (currentItem.intValue() < owner.sliderItems.size() - 1) {
                ViewPager2 nextPager = owner.viewPager;
                if (nextPager != null) {
                    nextPager.setCurrentItem(nextPager.getCurrentItem() + 1);
                }
            } else {
                ViewPager2 firstPager = owner.viewPager;
                if (firstPager != null) {
                    firstPager.setCurrentItem(0);
                }
            }
        }
    }
}
