package app.adapter

import com.brivovel.quicksave.activity.NoCropPostActivity
import j.i.e.d0.f0.h_2

/**
 * Passes the saved path on to h_2.S0 together with the grid cell's context.
 */
class ImageSaveCallback(
    val holder: ImageGridAdapter.ImageViewHolder
) : NoCropPostActivity.StringCallback {
    override fun onResult(path: String) {
        h_2.S0(path, holder.itemView.context)
    }

}
