/*
 * Runnable that syncs ImagesFragment2's list screen with its imagesList. It chooses which
 * empty-state layout to show from the list and the WhatsApp flag, hides the loading view, then
 * hands the list to the adapter and refreshes it. Everything is skipped when the fragment is
 * detached or has no activity. It touches views, so it must run on the main thread.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ImageListAdapter2;

import instagram.photo.video.downloader.R;

import java.util.ArrayList;

public final class UpdateImageListRunnable implements Runnable {

    public final ImagesFragment2 fragment;

    public UpdateImageListRunnable(ImagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImagesFragment2 fragment = this.fragment;
        // Only touch the views while the fragment is still attached
        if (fragment.isAdded() && fragment.getActivity() != null) {
            if (fragment.imagesList.isEmpty()) {
                TextView noImagesText = fragment.noImagesText;
                if (noImagesText != null) {
                    noImagesText.setText(fragment.getString(R.string.no_images_found));
                }
                // With an empty list, WhatsApp mode shows whatsAppEmptyLayout and hides
                // emptyLayout; the other mode does the reverse. 8 is View.GONE and 0 is
                // View.VISIBLE.
                if (fragment.isWhatsApp) {
                    LinearLayout emptyLayout = fragment.emptyLayout;
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(8);
                    }
                    LinearLayout whatsAppEmptyLayout = fragment.whatsAppEmptyLayout;
                    if (whatsAppEmptyLayout != null) {
                        whatsAppEmptyLayout.setVisibility(0);
                    }
                } else {
                    LinearLayout emptyLayout = fragment.emptyLayout;
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(0);
                    }
                    LinearLayout whatsAppEmptyLayout = fragment.whatsAppEmptyLayout;
                    if (whatsAppEmptyLayout != null) {
                        whatsAppEmptyLayout.setVisibility(8);
                    }
                }
            } else {
                // A non-empty list hides both emptyLayout and whatsAppEmptyLayout.
                LinearLayout emptyLayout = fragment.emptyLayout;
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(8);
                }
                LinearLayout whatsAppEmptyLayout = fragment.whatsAppEmptyLayout;
                if (whatsAppEmptyLayout != null) {
                    whatsAppEmptyLayout.setVisibility(8);
                }
            }
            // The loading view is hidden whether or not the list is empty.
            ImageView loadingView = fragment.loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(8);
            }
            ImageListAdapter2 imageAdapter = fragment.imageAdapter;
            ArrayList<String> list = fragment.imagesList;
            // The adapter receives the fragment's own list object, not a copy. imageAdapter has no
            // null check, so it must be set before this runs.
            imageAdapter.imageUrls = list;
            fragment.imageAdapter.notifyDataSetChanged();
        }
    }
}
