/*
 * Lists SettingItem rows, each showing an icon, a name, and either a switch or an action icon
 * depending on isSwitch. The adapter-wide darkMode flag sets every row's switch state, text color
 * and icon tint, so changing it requires rebinding all rows. The switch is display-only and
 * accepts no touches. Taps on the whole row go to a SettingsClickListener built with the item,
 * this adapter and the holder.
 */
package app.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.PrefsManager
import app.model.SettingItem
import instagram.photo.video.downloader.R

class SettingsAdapter(var settingList: ArrayList<SettingItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        val darkModeSwitch: SwitchCompat = itemView.findViewById(R.id.switchDark)
        val actionIcon: AppCompatImageView = itemView.findViewById(R.id.ivAction)
    }

    /**
     * One flag covers all rows rather than each item; a switch row shows as checked exactly when
     * this is true.
     */
    var darkMode: Boolean = false
    var preferences = PrefsManager.getInstance()

    override fun getItemCount(): Int {
        return settingList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val settingHolder = holder as SettingsViewHolder
        // The index comes from adapterPosition instead of the position parameter.
        val newPosition = settingHolder.adapterPosition
        val item = settingList[newPosition]
        settingHolder.icon.setImageResource(item.icon)
        settingHolder.titleText.text = item.name
        if (item.isSwitch) {
            settingHolder.darkModeSwitch.visibility = View.VISIBLE
            settingHolder.actionIcon.visibility = View.GONE
        } else {
            settingHolder.darkModeSwitch.visibility = View.GONE
            settingHolder.actionIcon.visibility = View.VISIBLE
        }
        // Dark mode gives white text and a white icon tint, otherwise both are black. SRC_IN
        // replaces the icon's colors with the tint while keeping its transparency.
        if (darkMode) {
            settingHolder.darkModeSwitch.isChecked = true
            settingHolder.titleText.setTextColor(Color.parseColor("#ffffff"))
            settingHolder.actionIcon.setColorFilter(
                ContextCompat.getColor(settingHolder.itemView.context, android.R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            settingHolder.darkModeSwitch.isChecked = false
            settingHolder.titleText.setTextColor(Color.parseColor("#000000"))
            settingHolder.actionIcon.setColorFilter(
                ContextCompat.getColor(settingHolder.itemView.context, android.R.color.black),
                PorterDuff.Mode.SRC_IN
            )
        }
        // With click and focus turned off, taps fall through to the row listener, so the switch
        // never toggles on its own and only reflects darkMode.
        settingHolder.darkModeSwitch.isClickable = false
        settingHolder.darkModeSwitch.isFocusable = false
        settingHolder.darkModeSwitch.isFocusableInTouchMode = false
        settingHolder.itemView.setOnClickListener(SettingsClickListener(item, this, settingHolder))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SettingsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_settings, parent, false)
        )
    }
}
