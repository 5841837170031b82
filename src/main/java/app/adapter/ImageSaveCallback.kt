package app.adapter

import com.brivovel.quicksave.activity.NoCropPostActivity
import common.util.AppUtils

/**
 * Passes the saved path on to AppUtils.repostToInstagram together with the grid cell's context.
 */
class ImageSaveCallback(
    val holder: ImageGridAdapter.ImageViewHolder
) : NoCropPostActivity.StringCallback {
    override fun onResult(path: String) {
        AppUtils.repostToInstagram(holder.itemView.context, path)
    }

}
