/*
 * Binds a list of Feature items into RecyclerView rows, showing each one's icon, watermark and
 * name. The row layout is picked per created holder from the stored dark mode flag. Every bound
 * row gets a FeatureClickListener that holds both the holder and this adapter, so the click
 * handler reads the features list through the adapter when the tap happens.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import instagram.photo.video.downloader.R

import app.data.PrefsManager
import app.model.Feature
import app.ui.Tag

class FeatureAdapter(val features: ArrayList<Feature>, private val adListener: Tag) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FeatureHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val featureImage: AppCompatImageView = itemView.findViewById(R.id.ivFeatureImage)
        val watermark: AppCompatImageView = itemView.findViewById(R.id.ivWatermark)
        val featureName: AppCompatTextView = itemView.findViewById(R.id.tvFeatureName)
    }

    /**
     * The non-null assertion throws if PrefsManager has no instance when the adapter is built.
     */
    private val prefs = PrefsManager.getInstance()!!

    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FeatureHolder
        // Uses adapterPosition rather than the position argument, so the row reads the item at its
        // current place in the adapter.
        holder.featureImage.setImageResource(features[holder.adapterPosition].icon)
        holder.watermark.setImageResource(features[holder.adapterPosition].watermark)
        holder.featureName.text = features[holder.adapterPosition].name
        holder.itemView.setOnClickListener(FeatureClickListener(holder, this ))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A missing flag counts as dark mode on, so the dark row layout is the default.
        return if (prefs.getBooleanOr("IS_DARK_MODE_ON", true))
            FeatureHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_home_new_dark, parent, false)
            )
        else
            FeatureHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_new, parent, false))
    }
}
