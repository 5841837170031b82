/*
 * Reads app_data_local.json from assets, parses it once as Hashtags and once as CaptionGroup, and
 * shows the chosen sorted titles in a two-column CaptionTitleAdapter. Typing filters the adapter.
 * A tap builds the selected list and starts ShowHashListActivity or ShowCaptionListActivity with
 * that list and the title as "name".
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CaptionTitleAdapter
import app.listener.ValueListener
import app.listeners.SearchBackClickListener
import app.model.CaptionGroup
import app.model.Hashtags
import app.model.TitleTagPair
import com.google.gson.Gson
import instagram.photo.video.downloader.R

/**
 * Searches the titles of the hashtag collections (extra "type" = "hashtags") or of the caption
 * collections; a tapped title opens its list as the "see all" screens do.
 */
class SearchActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // Runs on the main thread each time the activity is created; Gson ignores keys that a
        // model does not declare, so one file feeds both models.
        val json = assets.open("app_data_local.json").reader().use { it.readText() }
        val hashtags = Gson().fromJson(json, Hashtags::class.java).tags
        val captions = Gson().fromJson(json, CaptionGroup::class.java).captions
        // Any other "type" value, or none, selects captions.
        val isHashtags = intent.getStringExtra("type") == "hashtags"
        // Sorted in natural string order, so "Zoo" comes before "apple".
        val titles = ArrayList((if (isHashtags) hashtags.map { it.title } else captions.map { it.title }).sorted())
        val adapter = CaptionTitleAdapter(titles, object : ValueListener {
            override fun onValue(value: String) {
                if (isHashtags) {
                    val list = ArrayList<TitleTagPair>()
                    // Every collection with this title is merged into one list.
                    for (tags in hashtags.filter { it.title == value }) {
                        // A collection with no tags of its own is a menu: each sub-menu becomes
                        // its own title and tag pair. Otherwise the collection itself becomes one
                        // pair.
                        if (tags.tag.isEmpty()) tags.subMenus.mapTo(list) { TitleTagPair(it.subTitle, it.tags) }
                        else list.add(TitleTagPair(tags.title, tags.tag))
                    }
                    val bundle = Bundle()
                    // The pairs travel as an ArrayList inside a nested bundle under "bundle", so
                    // TitleTagPair must be Serializable.
                    bundle.putSerializable("hashtags", list)
                    startActivity(Intent(this@SearchActivity, ShowHashListActivity::class.java)
                        .putExtra("bundle", bundle).putExtra("name", value))
                } else {
                    // Only the first caption collection with this title is used; an unknown title
                    // gives an empty list instead of null.
                    val quotes = captions.firstOrNull { it.title == value }?.quotes ?: ArrayList()
                    startActivity(Intent(this@SearchActivity, ShowCaptionListActivity::class.java)
                        .putStringArrayListExtra("captionList", quotes).putExtra("name", value))
                }
            }
        })
        val list = findViewById<RecyclerView>(R.id.rvSearch)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = adapter
        // the adapter lowercases the titles, not the query
        findViewById<AppCompatEditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            // Typing "Love" filters with "love".
            override fun afterTextChanged(s: Editable?) = adapter.filter.filter(s.toString().lowercase())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(SearchBackClickListener(this))
    }
}
