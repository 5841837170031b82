package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

import app.adapter.StatusPagerAdapter;
import common.util.AppUtils;
import p.p.c.Intrinsics;
import p.u.f_2;

import java.io.File;

/**
 * Scans the folder named by AppUtils.getWhatsappDir. It then attaches the pager adapter, tab titles and page
 * listener to the activity.
 */
public final class LoadMediaFilesRunnable implements Runnable {
    public final WhatsAppDownloaderActivity activity;
    public final String[] titles;

    public LoadMediaFilesRunnable(WhatsAppDownloaderActivity whatsAppDownloaderActivity, String[] strArr) {
        this.activity = whatsAppDownloaderActivity;
        this.titles = strArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WhatsAppDownloaderActivity whatsAppDownloaderActivity = this.activity;
        String[] strArr = this.titles;
        int i = WhatsAppDownloaderActivity.DEFAULT_FLAGS;
        Intrinsics.e(whatsAppDownloaderActivity, "this$0");
        Intrinsics.e(strArr, "$titles");
        String directory = AppUtils.getWhatsappDir(whatsAppDownloaderActivity);
        try {
            // A null result from File.list(), which happens when the path is not a readable
            // folder, ends in the catch below. Any scan failure is printed and swallowed.
            String[] list = new File(directory).list();
            Intrinsics.c(list);
            // Sort the folder's files into images and videos by extension
            for (String str : list) {
                Intrinsics.d(str, "file");
                // Only names matched against .jpg or .mp4 are kept. Each becomes directory + "/" +
                // name; for example, "a.jpg" becomes "<directory>/a.jpg".
                if (f_2.c(str, ".jpg", false, 2)) {
                    // Paths are appended and the lists are not cleared here, so each run adds to
                    // what imagePaths and videoPaths already hold.
                    whatsAppDownloaderActivity.imagePaths.add(directory + "/" + str);
                } else if (f_2.c(str, ".mp4", false, 2)) {
                    whatsAppDownloaderActivity.videoPaths.add(directory + "/" + str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewPager2 viewPager2 = whatsAppDownloaderActivity.viewPager;
        if (viewPager2 != null) {
            // The adapter is created only after the scan, so it is built once imagePaths and
            // videoPaths are filled.
            viewPager2.setAdapter(new StatusPagerAdapter(whatsAppDownloaderActivity, true, false));
            TabLayout tabLayout = whatsAppDownloaderActivity.tabLayout;
            if (tabLayout != null) {
                ViewPager2 viewPager22 = whatsAppDownloaderActivity.viewPager;
                if (viewPager22 != null) {
                    // Tabs are linked after the adapter is set, with titles indexed by tab
                    // position.
                    new j.i.b.e.c0.e(tabLayout, viewPager22, new TabTitleConfigurator(strArr)).a();
                    ViewPager2 viewPager23 = whatsAppDownloaderActivity.viewPager;
                    if (viewPager23 != null) {
                        // The page listener is added last. A null viewPager or tabLayout at any
                        // step ends in an exception.
                        viewPager23.c.a.add(new PagerPageListener(whatsAppDownloaderActivity));
                        return;
                    } else {
                        Intrinsics.l("view_pager");
                        throw null;
                    }
                } else {
                    Intrinsics.l("view_pager");
                    throw null;
                }
            } else {
                Intrinsics.l("tab_layout");
                throw null;
            }
        } else {
            Intrinsics.l("view_pager");
            throw null;
        }
    }
}
