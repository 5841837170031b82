/*
 * Runnable that ends a download attempt on MainActivity. It hides the download view and the
 * progress bar, each only if present, and shows a long toast asking the user to log in to
 * Instagram for private posts.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brivovel.quicksave.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainPrivatePostToastRunnable implements Runnable {
    public final MainActivity activity;

    public MainPrivatePostToastRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View view = activity.downloadView;
        if (view != null) {
            // GONE also takes the view out of layout, so it leaves no empty space.
            view.setVisibility(View.GONE);
        }
        ProgressBar progressBar = activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, "Please Login to instagram to download private post", 1).show();
    }
}
