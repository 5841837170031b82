/*
 * Runnable that fills a WhatsAppDownloaderActivity's imagePaths and videoPaths from a folder
 * listing, then wires up its ViewPager2 and TabLayout. The folder comes from
 * AppUtils.getWhatsappDir. Files ending in .jpg become image paths and files ending in .mp4 become
 * video paths, each stored as directory + "/" + name. After the scan it sets a StatusPagerAdapter,
 * attaches a TabLayoutMediator that uses TabTitleConfigurator with the given titles, and registers
 * PagerPageListener. A scan failure is printed, and the pager setup still runs.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivovel.quicksave.fragment.WhatsAppDownloaderActivity;

import app.adapter.StatusPagerAdapter;
import common.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(whatsAppDownloaderActivity, "this$0");
        Intrinsics.checkNotNullParameter(strArr, "$titles");
        String directory = AppUtils.getWhatsappDir(whatsAppDownloaderActivity);
        try {
            // File.list returns null when the path is missing or is not a directory. checkNotNull
            // then throws, the catch prints it, and the lists keep their earlier contents.
            String[] list = new File(directory).list();
            Intrinsics.checkNotNull(list);
            // Sort the folder's files into images and videos by extension
            for (String str : list) {
                Intrinsics.checkNotNullExpressionValue(str, "file");
                // Matching is case-sensitive: "a.jpg" counts, but "a.JPG" is skipped, as are names
                // with any other ending.
                if (str.endsWith(".jpg")) {
                    // Paths are appended without clearing the lists first, so a second run adds
                    // the same entries again.
                    whatsAppDownloaderActivity.imagePaths.add(directory + "/" + str);
                } else if (str.endsWith(".mp4")) {
                    whatsAppDownloaderActivity.videoPaths.add(directory + "/" + str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewPager2 viewPager2 = whatsAppDownloaderActivity.view_pager;
        if (viewPager2 != null) {
            // The adapter is set before the mediator is attached, because TabLayoutMediator.attach
            // throws IllegalStateException if the ViewPager2 has no adapter yet.
            viewPager2.setAdapter(new StatusPagerAdapter(whatsAppDownloaderActivity, true, false));
            TabLayout tabLayout = whatsAppDownloaderActivity.tab_layout;
            if (tabLayout != null) {
                ViewPager2 viewPager22 = whatsAppDownloaderActivity.view_pager;
                if (viewPager22 != null) {
                    new TabLayoutMediator(tabLayout, viewPager22, new TabTitleConfigurator(strArr)).attach();
                    ViewPager2 viewPager23 = whatsAppDownloaderActivity.view_pager;
                    if (viewPager23 != null) {
                        // The page listener is added last. A null view_pager or tab_layout at any
                        // step ends in an exception.
                        viewPager23.registerOnPageChangeCallback(new PagerPageListener(whatsAppDownloaderActivity));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view_pager");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view_pager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tab_layout");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view_pager");
            throw null;
        }
    }
}
