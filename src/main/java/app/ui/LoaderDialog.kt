package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import h.n.b.c
import instagram.photo.video.downloader.R

/**
 * Only inflates dialog_loader and wires no views or listeners.
 */
class LoaderDialog : c() {
    override fun V(savedInstanceState: Bundle?) {
        super.V(savedInstanceState)
    }

    override fun Z(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_loader, container, false)
        return view
    }

    override fun t0(view: View, savedInstanceState: Bundle?) {
    }
}
