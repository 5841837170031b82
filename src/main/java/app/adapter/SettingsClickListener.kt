/*
 * Runs the action for a tapped settings row, chosen by the SettingItem's type. The actions toggle
 * dark mode, open the language screen, a profile, a store page or one of two policy dialogs, or
 * sign out. Most branches first log a named analytics event with a bundle from AppUtils. They
 * reach the host by casting the item view's context to SettingsFragment, so that context must be
 * one. Unmatched types fall through to a coming soon snackbar.
 */
package app.adapter

import common.util.AppUtils
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth

import instagram.photo.video.downloader.R

import app.SettingsItem
import app.data.PrefsManager
import app.model.SettingItem
import app.ui.PrivacyPolicyDialog
import app.ui.PrivacyPolicyDialog2
import com.brivovel.quicksave.activity.LanguageActivity
import com.brivovel.quicksave.fragment.SettingsFragment

/*
 * Setting options click listener for the Settings Page
 * */
class SettingsClickListener(
    private val settingItem: SettingItem,
    private val adapter: SettingsAdapter,
    private val holder: SettingsAdapter.SettingsViewHolder,
) : View.OnClickListener {

    /**
     * Only the dark mode branch asserts that the adapter's preferences are non-null; the other
     * branches pass them to AppUtils as they are.
     */
    override fun onClick(v: View?) {
        when (settingItem.type) {
            SettingsItem.DARK_MODE -> {
                // Flips the stored flag and treats a missing value as on, so the first tap on a
                // fresh install stores false. The write happens before the event is logged and
                // before updateDarkMode runs.
                if (adapter.preferences!!.getBooleanOr("IS_DARK_MODE_ON", true))
                    adapter.preferences!!.putBoolean("IS_DARK_MODE_ON", false)
                else
                    adapter.preferences!!.putBoolean("IS_DARK_MODE_ON", true)

                (holder.itemView.context as SettingsFragment).analytics.logEvent("Dark_Mode_Click",AppUtils.getAnalyticsBundle(holder.itemView.context, adapter.preferences))
                (holder.itemView.context as SettingsFragment).updateDarkMode()
            }

            SettingsItem.CHANGE_LANGUAGE -> {
                (holder.itemView.context as SettingsFragment).analytics.logEvent("Change_Language_Click",AppUtils.getAnalyticsBundle(holder.itemView.context, adapter.preferences))
                holder.itemView.context.startActivity(Intent(holder.itemView.context,LanguageActivity :: class.java))
            }

            SettingsItem.DM_US_ON_INSTAGRAM -> {
                (holder.itemView.context as SettingsFragment).analytics.logEvent("Dm_Us_On_Insta",AppUtils.getAnalyticsBundle(holder.itemView.context, adapter.preferences))
                AppUtils.openUserProfile(holder.itemView.context, "sample_account")
            }

            // Unlike the branches around it, this one logs no analytics event; it opens a Play
            // Store web page with an ACTION_VIEW intent.
            SettingsItem.REQUEST_A_FEATURE -> holder.itemView.context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
                ))

            SettingsItem.RATE_US -> {
                (holder.itemView.context as SettingsFragment).analytics.logEvent("Rate_Us",AppUtils.getAnalyticsBundle(holder.itemView.context, adapter.preferences))
                // openPlayStore receives the host cast to SettingsFragment rather than the plain
                // context.
                AppUtils.openPlayStore(holder.itemView.context as SettingsFragment)
            }

            SettingsItem.PRIVACY_POLICY -> {
                (holder.itemView.context as SettingsFragment).analytics.logEvent("Privacy_Policy",AppUtils.getAnalyticsBundle(holder.itemView.context, adapter.preferences))
                // newInstance is called on a throwaway PrivacyPolicyDialog to build the dialog
                // that is actually shown.
                val dialogue = PrivacyPolicyDialog().newInstance()
                // The dialog's own tag is passed as the fragment tag.
                dialogue.show((holder.itemView.context as SettingsFragment).supportFragmentManager, dialogue.tag)
            }

            SettingsItem.TERMS_OF_SERVICES -> {
                (holder.itemView.context as SettingsFragment).analytics.logEvent("Terms_And_Conditions",AppUtils.getAnalyticsBundle(holder.itemView.context, adapter.preferences))
                // Same pattern as the privacy branch, using the second dialog class.
                val dialogue = PrivacyPolicyDialog2().newInstance()
                dialogue.show((holder.itemView.context as SettingsFragment).supportFragmentManager, dialogue.tag)
            }

            // Sign-out order: log the event, clear the local login flag, sign out of Firebase,
            // confirm with a snackbar, then restart after a delay.
            SettingsItem.LOGOUT -> {
                (holder.itemView.context as SettingsFragment).analytics.logEvent("Google_Logout",AppUtils.getAnalyticsBundle(holder.itemView.context, adapter.preferences))
                PrefsManager.getInstance()!!.putBoolean("IS_GOOGLE_LOGGED_IN", false)
                FirebaseAuth.getInstance().signOut()
                Snackbar.make(holder.itemView, holder.itemView.context.getString(R.string.logged_out_successfully), Snackbar.LENGTH_SHORT).show()
                // Posts RestartAppRunnable to the main looper 300 ms later, after the snackbar has
                // been shown, rather than restarting inside the click itself.
                Handler(Looper.getMainLooper()).postDelayed(RestartAppRunnable(holder),300)
            }

            else -> Snackbar.make(holder.itemView, holder.itemView.context.getString(R.string.coming_soon), Snackbar.LENGTH_SHORT).show()
        }
    }
}
