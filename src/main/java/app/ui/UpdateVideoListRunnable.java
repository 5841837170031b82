/*
 * Runnable that brings ImagesFragment's views in line with its mediaPaths list. It picks which
 * placeholder layout to show, hides animationView, then gives mediaPaths to mediaAdapter and asks
 * it to redraw. With no paths, isWhatsApp chooses between whatsappLayout and noMediaLayout. With
 * paths, both layouts are hidden.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageFeedAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class UpdateVideoListRunnable implements Runnable {
    public final ImagesFragment fragment;

    public UpdateVideoListRunnable(ImagesFragment imagesFragment) {
        this.fragment = imagesFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImagesFragment imagesFragment = this.fragment;
        int i = ImagesFragment.DEFAULT_OFFSET;
        Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
        // There are three cases. Empty with isWhatsApp shows only whatsappLayout, empty without
        // isWhatsApp shows only noMediaLayout, and non-empty hides both. Here 8 is View.GONE and 0
        // is View.VISIBLE.
        if (imagesFragment.mediaPaths.isEmpty()) {
            if (imagesFragment.isWhatsApp) {
                LinearLayout linearLayout = imagesFragment.noMediaLayout;
                if (linearLayout != null) {
                    linearLayout.setVisibility(8);
                }
                LinearLayout linearLayout2 = imagesFragment.whatsappLayout;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(0);
                }
            } else {
                LinearLayout linearLayout3 = imagesFragment.noMediaLayout;
                if (linearLayout3 != null) {
                    linearLayout3.setVisibility(0);
                }
                LinearLayout linearLayout4 = imagesFragment.whatsappLayout;
                if (linearLayout4 != null) {
                    linearLayout4.setVisibility(8);
                }
            }
        } else {
            LinearLayout linearLayout5 = imagesFragment.noMediaLayout;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(8);
            }
            LinearLayout linearLayout6 = imagesFragment.whatsappLayout;
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(8);
            }
        }
        // animationView is hidden in every case, whether the list is empty or not.
        ImageView imageView = imagesFragment.animationView;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        ImageFeedAdapter imageFeedAdapter = imagesFragment.mediaAdapter;
        if (imageFeedAdapter != null) {
            ArrayList<String> arrayList = imagesFragment.mediaPaths;
            Intrinsics.checkNotNullParameter(arrayList, "imagesList");
            // The adapter takes the fragment's own list object rather than a copy, so later
            // changes to mediaPaths show up after the next notify.
            imageFeedAdapter.imagesList = arrayList;
            RecyclerView.Adapter adapter = imagesFragment.mediaAdapter;
            if (adapter != null) {
                // notifyDataSetChanged makes the RecyclerView rebind all items, since no finer
                // change information is given.
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                throw null;
            }
        } else {
            // A null mediaAdapter throws an exception that names "videoAdapter".
            Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
            throw null;
        }
    }
}
