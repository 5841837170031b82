package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.adapter.StatusPagerAdapter;
import common.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(viewFilesFragment, "this$0");
        Intrinsics.checkNotNullParameter(strArr, "$titles");
        Intrinsics.checkNotNullParameter(numArr, "$icons");
        // Nothing runs unless the fragment is added and has an activity. In any other state the lists and
        // views stay as they were.
        if (viewFilesFragment.isAdded() && viewFilesFragment.getActivity() != null) {
            androidx.fragment.app.FragmentActivity activity = viewFilesFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            String directory = AppUtils.getSaveDir(activity);
            viewFilesFragment.imageNames.clear();
            viewFilesFragment.videoNames.clear();
            try {
                // A null result from File.list() ends in the catch below. Any scan failure is
                // printed and swallowed, and the setup after it still runs.
                String[] list = new File(directory).list();
                Intrinsics.checkNotNull(list);
                // Sort the folder's files into images and videos by extension
                for (String str : list) {
                    Intrinsics.checkNotNullExpressionValue(str, "file");
                    if (str.endsWith(".jpg")) {
                        // Paths are appended to imageNames and videoNames, emptied above.
                        viewFilesFragment.imageNames.add(directory + "/" + str);
                    } else if (str.endsWith(".mp4")) {
                        viewFilesFragment.videoNames.add(directory + "/" + str);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewPager2 viewPager2 = viewFilesFragment.viewPager;
            if (viewPager2 != null) {
                androidx.fragment.app.FragmentActivity pagerActivity = viewFilesFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(pagerActivity, "requireActivity()");
                viewPager2.setAdapter(new StatusPagerAdapter(pagerActivity, false, false));
            }
            TabLayout tabLayout = viewFilesFragment.tabLayout;
            Intrinsics.checkNotNull(tabLayout);
            ViewPager2 viewPager22 = viewFilesFragment.viewPager;
            Intrinsics.checkNotNull(viewPager22);
            // Each tab gets a title and an icon taken from the same position in titles and icons.
            new TabLayoutMediator(tabLayout, viewPager22, new TabIconConfigurator(strArr, numArr)).attach();
        }
    }
}
