/*
 * Builds a language picker: it works out which locale is current, fills a list of eight
 * LanguageItem rows with that one flagged as selected, and passes the list to LanguageAdapter for
 * a vertical RecyclerView. The current locale is read from PrefsManager under "SELECTED_LOCALE";
 * without it, the device language is used when localeCodes lists it, and "en" otherwise. All work
 * happens once in onCreate. The views are looked up before the dark or light coloring step, which
 * reaches them through nullable fields.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import instagram.photo.video.downloader.R

import app.adapter.LanguageAdapter
import app.data.PrefsManager
import app.model.LanguageItem

import java.util.Locale

class LanguageActivity() : AppCompatActivity() {
    var rootLayout: RelativeLayout? = null

    var toolbarLayout: RelativeLayout? = null

    var backImage: AppCompatImageView? = null

    var typeText: AppCompatTextView? = null

    var languageList: RecyclerView? = null

    var languageAdapter: LanguageAdapter? = null

    /**
     * onCreate only appends to this list, so one run on a new instance leaves exactly eight rows
     * in it.
     */
    var languageItems = ArrayList<LanguageItem>()

    /**
     * Codes accepted as a device-language fallback. Their order matches the order of the language
     * rows built in onCreate; a device language outside it, such as "fr", resolves to "en".
     */
    var localeCodes: ArrayList<String> =
        arrayListOf("en", "hi", "in", "es", "zh", "ru", "pt")

    /**
     * Sets up the views, lists the languages with the current one marked as selected and
     * applies the dark or light colors.
     *
     * @param savedInstanceState The state saved by the system when the activity was recreated
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)

        rootLayout = findViewById(R.id.root)
        toolbarLayout = findViewById(R.id.rlToolbar)
        backImage = findViewById(R.id.ivBack)
        typeText = findViewById(R.id.tvType)
        languageList = findViewById(R.id.rvLanguages)

        // Stored locale, or the system language if supported, or English
        val language = try {
            // A missing or an empty stored value takes the same fallback path: with nothing
            // stored, a device set to "es" gives "es", and one set to "fr" gives "en".
            if (PrefsManager.getInstance()!!.getString("SELECTED_LOCALE") == null) {
                if (Locale.getDefault().language in localeCodes) {
                    Locale.getDefault().language
                } else {
                    "en"
                }
            } else if (PrefsManager.getInstance()!!.getString("SELECTED_LOCALE") == "") {
                if (Locale.getDefault().language in localeCodes) {
                    Locale.getDefault().language
                } else {
                    "en"
                }
            } else {
                // Any other stored string is used as is. A value that matches no code and is not
                // the device language leaves every row unselected.
                PrefsManager.getInstance()!!.getString("SELECTED_LOCALE")!!
            }
        } catch (e: Exception) {
            // Reached, for example, when PrefsManager.getInstance() returns null and the !!
            // throws; the language then becomes "en".
            e.printStackTrace()
            "en"
        }

        // When the resolved code equals the device language, System Default is the selected row
        // instead of a specific language. A stored "hi" on a Hindi device therefore shows System
        // Default rather than Hindi.
        if (language == Locale.getDefault().language) {
            languageItems.add(LanguageItem("System Default", "", "", true))
            languageItems.add(LanguageItem("English", "Hello", "en", false))
            languageItems.add(LanguageItem("Hindi", "नमस्ते", "hi", false))
            languageItems.add(LanguageItem("Indonesian", "Halo", "in", false))
            languageItems.add(LanguageItem("Spanish", "Hola", "es", false))
            languageItems.add(LanguageItem("Chinese(China)", "英语", "zh", false))
            languageItems.add(LanguageItem("Russian", "Здравствуйте", "ru", false))
            languageItems.add(LanguageItem("Portuguese", "Olá", "pt", false))
        } else {
            // Each language row is flagged only when its code equals the resolved one, so at most
            // one row is selected; "ru" on an English device selects only Russian.
            languageItems.add(LanguageItem("System Default", "", "", false))
            if (language == "en") {
                languageItems.add(LanguageItem("English", "Hello", "en", true))
            } else {
                languageItems.add(LanguageItem("English", "Hello", "en", false))
            }

            if (language == "hi") {
                languageItems.add(LanguageItem("Hindi", "नमस्ते", "hi", true))
            } else {
                languageItems.add(LanguageItem("Hindi", "नमस्ते", "hi", false))
            }

            if (language == "in") {
                languageItems.add(LanguageItem("Indonesian", "Halo", "in", true))
            } else {
                languageItems.add(LanguageItem("Indonesian", "Halo", "in", false))
            }

            if (language == "es") {
                languageItems.add(LanguageItem("Spanish", "Hola", "es", true))
            } else {
                languageItems.add(LanguageItem("Spanish", "Hola", "es", false))
            }

            if (language == "zh") {
                languageItems.add(LanguageItem("Chinese(China)", "英语", "zh", true))
            } else {
                languageItems.add(LanguageItem("Chinese(China)", "英语", "zh", false))
            }

            if (language == "ru") {
                languageItems.add(LanguageItem("Russian", "Здравствуйте", "ru", true))
            } else {
                languageItems.add(LanguageItem("Russian", "Здравствуйте", "ru", false))
            }

            if (language == "pt") {
                languageItems.add(LanguageItem("Portuguese", "Olá", "pt", true))
            } else {
                languageItems.add(LanguageItem("Portuguese", "Olá", "pt", false))
            }
        }

        languageAdapter = LanguageAdapter(languageItems)

        languageList?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = languageAdapter
        }

        val prefsManager = PrefsManager.getInstance()!!

        // When this returns true, with true passed as the fallback, the dark colors are applied.
        // Otherwise the same five views get white backgrounds and black text and icon.
        if (prefsManager.getBooleanOr("IS_DARK_MODE_ON", true)) {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            languageList?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            typeText?.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            // SRC_IN tints only the opaque pixels of the back icon, so it turns white and keeps
            // its shape.
            backImage?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            languageList?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            typeText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            backImage?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }
}
