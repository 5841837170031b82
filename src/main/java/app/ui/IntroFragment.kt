/*
 * Displays the first intro page from a fixed layout; onCreate reads a title, description and
 * drawable id from its arguments when any are set.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import instagram.photo.video.downloader.R

class IntroFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val intro1Heading = it.getString("title")
            val intro1Desc = it.getString("description")
            val intro1Image = it.getInt("drawable")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is returned unattached so the fragment manager can add it.
        return inflater.inflate(R.layout.fragment_intro, container, false)
    }
}
