/*
 * Runnable for when HighlightsActivity's highlight story URLs are ready. It hides the loading
 * spinner, loads the URL list into the viewer adapter, and rebuilds the row of thin segment bars
 * with exactly one bar per URL. It reads the activity's progressBar, storyAdapter, storyUrls and
 * progressBarsLayout fields directly, so storyAdapter and storyUrls must be set before it runs.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brivovel.quicksave.activity.HighlightsActivity;

import instagram.photo.video.downloader.R;

import app.adapter.HighlightViewerAdapter;

import common.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HighlightsProgressRunnable implements Runnable {
    public final HighlightsActivity activity;

    public HighlightsProgressRunnable(HighlightsActivity highlightsActivity) {
        this.activity = highlightsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HighlightsActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgressBar progressBar = this$0.progressBar;
        if (progressBar != null) {
            // Visibility 8 is View.GONE. The spinner is hidden even when the adapter check below
            // fails.
            progressBar.setVisibility(8);
        }
        HighlightViewerAdapter highlightViewerAdapter = this$0.storyAdapter;
        if (highlightViewerAdapter != null) {
            ArrayList<String> arrayList = this$0.storyUrls;
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            // The adapter's items are replaced rather than appended, so running this again does
            // not duplicate stories.
            highlightViewerAdapter.items.clear();
            highlightViewerAdapter.items.addAll(arrayList);
            highlightViewerAdapter.notifyDataSetChanged();
            ArrayList<String> arrayList2 = this$0.storyUrls;
            LinearLayout linearLayout = this$0.progressBarsLayout;
            if (linearLayout != null) {
                // Existing bars are removed first, so the bar count matches the current URL list.
                linearLayout.removeAllViews();
            }
            // size holds the last valid index. An empty list gives -1, so no bars are added.
            int size = arrayList2.size() - 1;
            if (size < 0) {
                return;
            }
            // One progress bar per story item, sharing the row width equally.
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                View view = this$0.getLayoutInflater().inflate(R.layout.item_progress_bar, null);
                Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.item_progress_bar, null)");
                // Each bar is tagged with its Integer position, from 0 up to size.
                view.setTag(Integer.valueOf(index));
                // Width -1 is MATCH_PARENT, and the weight is 1/n. For example, 4 URLs give each
                // bar weight 0.25, height 2 dp, and 2 dp margins on the left and right.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(2), 1.0f / arrayList2.size());
                layoutParams.setMargins(AppUtils.dpToPx(2), 0, AppUtils.dpToPx(2), 0);
                view.setLayoutParams(layoutParams);
                Drawable progressDrawable = ((ProgressBar) view).getProgressDrawable();
                if (progressDrawable != null) {
                    // The int -1 is opaque white, and SRC_IN tints the drawable's drawn pixels
                    // that colour.
                    progressDrawable.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                }
                LinearLayout linearLayout2 = this$0.progressBarsLayout;
                if (linearLayout2 != null) {
                    linearLayout2.addView(view);
                }
                // The loop exits after the bar at index size. For 4 URLs, that covers indices 0 to
                // 3.
                if (nextIndex > size) {
                    return;
                }
                index = nextIndex;
            }
        } else {
            // Reached when storyAdapter is null: the call below throws, so throw null never runs.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
