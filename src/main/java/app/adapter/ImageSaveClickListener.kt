/*
 * Saves one grid bitmap to the app's save folder on click, and AppUtils then hands the saved path
 * through ImageSaveCallback to AppUtils.repostToInstagram.
 */
package app.adapter

import common.util.AppUtils
import android.view.View
import app.Milestone
import com.brivovel.quicksave.activity.GridActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageSaveClickListener(
    val holder: ImageGridAdapter.ImageViewHolder,
    val adapter: ImageGridAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Casts the context to GridActivity; the flag makes only the first click report the
        // milestone.
        if (!((holder.itemView.context) as GridActivity).isSelectionPending) {
            ((holder.itemView.context) as GridActivity).isSelectionPending = true
            ((holder.itemView.context) as GridActivity).submitScore(Milestone.NINE_GRIDS_GENERATED, "")
        }
        // Time to the second plus the position, so cells saved in the same second get distinct
        // names; Locale.ENGLISH keeps the digits ASCII.
        val image: String = "IMG_9GRID_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.ENGLISH
        ).format(Date()) + "-" + holder.adapterPosition
        var bitmap = adapter.images.get(holder.adapterPosition)
        AppUtils.saveBitmap(
            image,
            bitmap,
            holder.itemView.context,
            AppUtils.getSaveDir(holder.itemView.context),
            ImageSaveCallback(holder)
        )
    }

}
