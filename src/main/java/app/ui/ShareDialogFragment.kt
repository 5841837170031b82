/*
 * A bottom sheet that shows referral progress and share targets. The caller sets referralText and
 * points before showing it. Both values are saved to the state bundle and restored in onCreate, so
 * they survive recreation. onViewCreated builds a plain-text send intent carrying referralText for
 * the generic share button. It gives each app-specific button its own listener with this fragment,
 * and shows points out of 5 in the progress ring and the label.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import instagram.photo.video.downloader.R

class ShareDialogFragment : BottomSheetDialogFragment() {
    /**
     * Exposed as a plain field so Java callers can set it directly.
     */
    @JvmField
    var referralText = ""
    var points = 0
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeShare
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The current value is the default, so a missing key leaves the field as it was.
            referralText = it.getString("referralText", referralText)
            points = it.getInt("points", points)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("referralText", referralText)
        outState.putInt("points", points)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share_custom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built once per view creation and shared with ShareIntentClickListener. Changing
        // referralText after this point does not update the intent.
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, referralText)
        // The maximum is 5, so points = 3 fills three fifths of the ring. Values above 5 are
        // passed through unchanged.
        view.findViewById<CircularProgressIndicator>(R.id.circular_progress).setProgress(
            points.toDouble(), 5.0
        )
        view.findViewById<AppCompatImageView>(R.id.ivShareExternal).setOnClickListener(
            ShareIntentClickListener(this, sendIntent)
        )
        view.findViewById<AppCompatImageView>(R.id.ivInstagram).setOnClickListener(
            InstagramShareClickListener(this)
        )
        view.findViewById<AppCompatImageView>(R.id.ivTelegram).setOnClickListener(
            TelegramShareClickListener(this)
        )
        view.findViewById<AppCompatImageView>(R.id.ivTwitter).setOnClickListener(
            TwitterShareClickListener(this)
        )
        view.findViewById<AppCompatTextView>(R.id.tvWhatsApp).setOnClickListener(
            WhatsAppShareClickListener(this)
        )
        (view.findViewById<AppCompatTextView>(R.id.tvReferrals) as TextView?)?.let {
            // With points = 3, the label reads the string resource followed by " - 3/5".
            it.text = getString(R.string.successfully_referred_0_10) +
                    " - " + points +
                    "/5"
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
