/*
 * On click, raises the DOWNLOAD_COUNT preference by one, then downloads the image at the shared
 * Ref's url into the app save directory. The file is named from the current time with a .jpg
 * ending, and ImageSaveCallback bound to this activity receives the download's callbacks.
 */
package app.listeners;

import common.util.AppUtils;
import android.view.View;

import app.data.PrefsManager;

import com.downloader.request.DownloadRequestBuilder;

import com.brivovel.quicksave.activity.ImageViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Click handler that bumps the shared download counter and starts an image download. The url is
 * read from the Ref at click time, so it uses the latest value.
 */
public final class SaveImageClickListener implements View.OnClickListener {
    public final Ref.ObjectRef url;
    public final ImageViewActivity activity;

    public SaveImageClickListener(Ref.ObjectRef url, ImageViewActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef objectRef = this.url;
        ImageViewActivity imageViewActivity = this.activity;
        int flag = ImageViewActivity.DEFAULT_FLAG;
        Class<PrefsManager> prefsClass = PrefsManager.class;
        Intrinsics.checkNotNullParameter(objectRef, "$url");
        Intrinsics.checkNotNullParameter(imageViewActivity, "this$0");
        // Lazily create the shared preferences singleton
        if (PrefsManager.instance == null) {
            // The second check under the class lock stops a thread that waited for the lock from
            // creating a second instance.
            synchronized (prefsClass) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager readPrefs = PrefsManager.instance;
        Intrinsics.checkNotNull(readPrefs);
        // Stored count plus one; it is written before the download starts, so a download that
        // later fails has still been counted.
        int downloadCount = readPrefs.getInt("DOWNLOAD_COUNT") + 1;
        if (PrefsManager.instance == null) {
            synchronized (prefsClass) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager writePrefs = PrefsManager.instance;
        Intrinsics.checkNotNull(writePrefs);
        writePrefs.putInt("DOWNLOAD_COUNT", downloadCount);
        // Locale.ENGLISH keeps the digits in the name ASCII on any device locale; the name changes
        // only once per second, so two saves in the same second get the same name.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The cast needs the Ref to hold a String; any other type throws ClassCastException here,
        // before the download starts.
        String imageUrl = (String) objectRef.element;
        String dirPath = AppUtils.getSaveDir(imageViewActivity);
        // The target file is the timestamp plus ".jpg" inside the save directory.
        new DownloadRequestBuilder(imageUrl, dirPath, Intrinsics.stringPlus(format, ".jpg")).build().start(new ImageSaveCallback(imageViewActivity));
    }
}
