/*
 * Lists languages, each row showing a checkbox state, a name and a hint. It inflates a dark or
 * light row layout depending on the stored dark-mode preference. Every row gets a
 * LanguageClickListener that receives the holder, not a fixed position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.data.PrefsManager
import app.model.LanguageItem
import instagram.photo.video.downloader.R

class LanguageAdapter(var languages: ArrayList<LanguageItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared preferences wrapper; onCreateViewHolder reads the dark-mode flag from it.
     */
    private var prefs: PrefsManager?

    init {
        // The instance is checked once before and once inside the lock, so adapters created at the
        // same time end up sharing a single PrefsManager.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        prefs = PrefsManager.instance!!
    }

    /**
     * view holder for a language item
     *
     * @param itemView
     */
    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Row views are found once per holder and reused on every rebind.
         */
        var languageName = itemView.findViewById<AppCompatTextView>(R.id.tvLanguage)
        var languageHint = itemView.findViewById<AppCompatTextView>(R.id.tvLanguageHello)
        var checkBox = itemView.findViewById<AppCompatCheckBox>(R.id.cbLanguage)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageHolder = holder as LanguageViewHolder
        // The checkbox is set from the item on every bind, so a recycled row never keeps the
        // checked state of the item it showed before.
        languageHolder.checkBox.isChecked = languages[position].isChecked
        languageHolder.languageName.text = languages[position].language
        languageHolder.languageHint.text = languages[position].languageHint

        // Passing the holder lets the listener read the row's current adapter position at click
        // time.
        languageHolder.itemView.setOnClickListener(LanguageClickListener( this,languageHolder))
    }

    /**
     * inflates the dark item layout when dark mode is on
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The flag defaults to true, so the dark layout is used until a false value is stored.
        if (prefs!!.getBooleanOr("IS_DARK_MODE_ON", true))
            return LanguageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_language_dark, parent, false)
            )
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        )
    }
}
