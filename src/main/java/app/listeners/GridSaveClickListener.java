/*
 * Saves every bitmap in the activity's tileBitmaps list to the app's save directory, then shows a
 * short snackbar anchored on the save button. The first click on an activity also submits the
 * NINE_GRIDS_GENERATED milestone, and the isSelectionPending flag keeps later clicks from
 * submitting it again.
 */
package app.listeners;

import common.util.AppUtils;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.snackbar.Snackbar;
import com.brivovel.quicksave.activity.GridActivity;

import app.Milestone;
import instagram.photo.video.downloader.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Saves each grid tile to the gallery and confirms with a snackbar.
 * @see GridActivity
 */
public final class GridSaveClickListener implements View.OnClickListener {
	public final GridActivity activity;
	public GridSaveClickListener(GridActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		int defaultState = GridActivity.DEFAULT_STATE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		if (!activity.isSelectionPending) {
			activity.isSelectionPending = true;
			activity.submitScore(Milestone.NINE_GRIDS_GENERATED, "");
		}
		// Tiles are numbered from 1 in iteration order, so with fileTimestamp T the third tile is
		// named IMG_9GRID_T-3; a second click with the same T produces the same names.
		int index = 1;
		Iterator localIterator = activity.tileBitmaps.iterator();
		while (localIterator.hasNext()) {
			Bitmap image = (Bitmap) localIterator.next();
			StringBuilder builder = new StringBuilder("IMG_9GRID_");
			builder.append(activity.fileTimestamp);
			builder.append('-');
			builder.append(index);
			String finalName = builder.toString();
			Intrinsics.checkNotNullExpressionValue(image, "image");
			AppUtils.saveBitmap(finalName, image, activity, AppUtils.getSaveDir(activity), new NoCropPathListener());
			index++;
		}
		AppCompatButton appCompatButton = activity.saveButton;
		// saveButton must be non-null here, or checkNotNull throws after the files were already
		// saved; -1 is Snackbar.LENGTH_SHORT.
		Intrinsics.checkNotNull(appCompatButton);
		Snackbar.make(appCompatButton, activity.getString(R.string.images_saved_to_gallery), -1).show();
	}
}
