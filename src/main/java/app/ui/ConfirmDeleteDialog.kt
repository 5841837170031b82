/*
 * A DialogFragment inflated from dialog_confirm_delete. Its two buttons are wired in
 * onViewCreated, once the layout exists.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import instagram.photo.video.downloader.R

/**
 * Asks before a saved file is deleted. Delete tells [listener] to go ahead, No tells it to cancel.
 */
class ConfirmDeleteDialog : DialogFragment() {

    interface AdCloseListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * The caller sets this before showing the dialog. If it is left null, No still closes the
     * dialog but no one is told.
     */
    @JvmField
    var listener: AdCloseListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_confirm_delete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Delete goes to DismissHomeClickListener, which is handed the dialog itself.
        view.findViewById<View>(R.id.btnYes).setOnClickListener(DismissHomeClickListener(this))
        view.findViewById<View>(R.id.btnNo).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
