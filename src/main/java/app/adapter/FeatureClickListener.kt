/*
 * Handles a tap on a feature row. It bumps a stored click counter and logs a Feature_Click
 * analytics event tagged with the feature's name. It then opens the feature's intent, or shows a
 * coming soon snackbar when the feature has none.
 */
package app.adapter

import common.util.AppUtils
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.brivovel.quicksave.activity.HomeActivity

import instagram.photo.video.downloader.R

import app.data.PrefsManager

class FeatureClickListener(private val holder: FeatureAdapter.FeatureHolder, private val adapter: FeatureAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fCount = PrefsManager.getInstance()!!
        // Read-modify-write of FEATURE_COUNT: a stored 4 becomes 5 on this click.
        fCount.putInt("FEATURE_COUNT",fCount.getInt("FEATURE_COUNT")+1)
        val bundle = AppUtils.getAnalyticsBundle(holder.itemView.context, PrefsManager.getInstance())
        bundle.putString("feature_name",adapter.features[holder.adapterPosition].name)
        (holder.itemView.context as HomeActivity).analytics.logEvent("Feature_Click",bundle)
        // The feature is looked up by adapterPosition at click time, and the item view's context
        // must be a HomeActivity for the analytics cast above to succeed.
        if (adapter.features[holder.adapterPosition].intent != null) {
            holder.itemView.context.startActivity(adapter.features[holder.adapterPosition].intent)
        } else {
            Snackbar.make(holder.itemView, holder.itemView.context.getString(R.string.coming_soon), Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}
