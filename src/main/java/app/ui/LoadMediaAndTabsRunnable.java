package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.adapter.StatusPagerAdapter;
import common.util.AppUtils;
import p.p.c.Intrinsics;
import p.u.f_2;

import java.io.File;

/**
 * Scans the folder named by AppUtils.getSaveDir for media. It then sets up the pager and the title-and-icon tabs
 * of ViewFilesFragment.
 */
public final class LoadMediaAndTabsRunnable implements Runnable {
    public final ViewFilesFragment fragment;
    public final String[] titles;
    public final Integer[] icons;

    public LoadMediaAndTabsRunnable(ViewFilesFragment viewFilesFragment, String[] strArr, Integer[] numArr) {
        this.fragment = viewFilesFragment;
        this.titles = strArr;
        this.icons = numArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewFilesFragment viewFilesFragment = this.fragment;
        String[] strArr = this.titles;
        Integer[] numArr = this.icons;
        int i = ViewFilesFragment.DEFAULT_VALUE;
        Intrinsics.e(viewFilesFragment, "this$0");
        Intrinsics.e(strArr, "$titles");
        Intrinsics.e(numArr, "$icons");
        // Nothing runs unless K() is true and m() is non-null. In any other state the lists and
        // views stay as they were.
        if (viewFilesFragment.K() && viewFilesFragment.m() != null) {
            h.n.b.e activity = viewFilesFragment.z0();
            Intrinsics.d(activity, "requireActivity()");
            String directory = AppUtils.getSaveDir(activity);
            try {
                // A null result from File.list() ends in the catch below. Any scan failure is
                // printed and swallowed, and the setup after it still runs.
                String[] list = new File(directory).list();
                Intrinsics.c(list);
                // Sort the folder's files into images and videos by extension
                for (String str : list) {
                    Intrinsics.d(str, "file");
                    if (f_2.c(str, ".jpg", false, 2)) {
                        // Paths are appended and imageNames and videoNames are not cleared here,
                        // so each run adds to what they already hold.
                        viewFilesFragment.imageNames.add(directory + "/" + str);
                    } else if (f_2.c(str, ".mp4", false, 2)) {
                        viewFilesFragment.videoNames.add(directory + "/" + str);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewPager2 viewPager2 = viewFilesFragment.viewPager;
            if (viewPager2 != null) {
                h.n.b.e pagerActivity = viewFilesFragment.z0();
                Intrinsics.d(pagerActivity, "requireActivity()");
                viewPager2.setAdapter(new StatusPagerAdapter(pagerActivity, false, false));
            }
            TabLayout tabLayout = viewFilesFragment.tabLayout;
            Intrinsics.c(tabLayout);
            ViewPager2 viewPager22 = viewFilesFragment.viewPager;
            Intrinsics.c(viewPager22);
            // Each tab gets a title and an icon taken from the same position in titles and icons.
            new j.i.b.e.c0.e(tabLayout, viewPager22, new TabIconConfigurator(strArr, numArr)).a();
        }
    }
}
