/*
 * Progress callback for a download started from MainActivity. Each progress event divides the byte
 * counts by the activity's filesToDownload count inside a try block, and any failure there is
 * printed and logged.
 */
package app.listeners;

import android.util.Log;

import com.brivovel.quicksave.activity.MainActivity;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressListener implements OnProgressListener {
    /**
     * Activity whose filesToDownload and logTag this listener reads; it is fixed at construction.
     */
    public final MainActivity activity;

    public DownloadProgressListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onProgress(Progress progress) {
        MainActivity this$0 = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // If filesToDownload is 0, the long division throws ArithmeticException. The catch below
            // logs it instead of crashing.
            long percent = progress.currentBytes * 100 / progress.totalBytes / this$0.filesToDownload;
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text null, so Log.e never
            // receives null.
            Log.e(this$0.logTag, String.valueOf(e.getMessage()));
        }
    }
}
