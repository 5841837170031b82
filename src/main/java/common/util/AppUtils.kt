package common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.MediaUrls
import app.callback.ActionListener
import app.data.PrefsManager
import app.ui.HelpDialog
import app.ui.ShareDialogFragment
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The app's shared helpers: its folders, the device id, file moves and shares, links to other apps.
 */
object AppUtils {

    /** The folder downloads are saved in; ends with "/". */
    @JvmStatic
    fun getSaveDir(context: Context): String = MediaUrls.appDir.also { File(it).mkdirs() }

    /** The safe-lock folder; ends with "/". */
    @JvmStatic
    fun getHiddenDir(context: Context): String = MediaUrls.hiddenAppDir.also { File(it).mkdirs() }

    /** The folder saved story videos go to; ends with "/". */
    @JvmStatic
    fun getStoryDir(context: Context): String = MediaUrls.storyDir.also { File(it).mkdirs() }

    /** WhatsApp's status folder: the Android/media one where it exists, else the old one. */
    @JvmStatic
    fun getWhatsappDir(context: Context): String =
        if (File(MediaUrls.whatsAppStatusesDir).exists()) MediaUrls.whatsAppStatusesDir else MediaUrls.statusesDir

    /** The document id of this device in Firestore. */
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** Moves src to dst, tells the media store, then calls listener on the UI thread. */
    @JvmStatic
    fun moveFile(activity: Activity, src: String, dst: String, listener: ActionListener) {
        try {
            val from = File(src)
            val to = File(dst)
            to.parentFile?.mkdirs()
            if (!from.renameTo(to)) {
                from.copyTo(to, true)
                from.delete()
            }
            MediaScannerConnection.scanFile(activity, arrayOf(src, dst), null, null)
            activity.runOnUiThread { listener.onAction() }
        } catch (e: IOException) {
            e.printStackTrace()
            activity.runOnUiThread { Toast.makeText(activity, "Could not move file", Toast.LENGTH_SHORT).show() }
        }
    }

    /** Copies src to dst, then calls listener. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveFile(src: String, dst: String, listener: ActionListener) {
        File(src).copyTo(File(dst), true)
        listener.onAction()
    }

    @JvmStatic
    fun deleteFile(activity: Activity, path: String) {
        File(path).delete()
        MediaScannerConnection.scanFile(activity, arrayOf(path), null, null)
    }

    private fun mediaIntent(path: String): Intent = Intent(Intent.ACTION_SEND)
        .setType(if (path.endsWith(".mp4")) "video/*" else "image/*")
        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))

    /** Shares a saved photo or video through the system chooser. */
    @JvmStatic
    fun shareFile(activity: Activity, path: String) {
        activity.startActivity(Intent.createChooser(mediaIntent(path), "Share via"))
    }

    /** Hands a saved photo or video to Instagram to post. */
    @JvmStatic
    fun repostToInstagram(context: Context, path: String) {
        startOrToast(context, mediaIntent(path).setPackage("com.instagram.android"), "Instagram is not installed")
    }

    /** Puts a saved photo or video on the clipboard, to paste into another app. */
    @JvmStatic
    fun copyFile(activity: Activity, path: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newUri(activity.contentResolver, File(path).name, Uri.fromFile(File(path))))
        Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show()
    }

    /** Shows how to use the saver over the screen the context belongs to. */
    @JvmStatic
    fun openHelp(context: Context) {
        val dialog = HelpDialog().newInstance()
        dialog.show((context as FragmentActivity).supportFragmentManager, dialog.tag)
    }

    /** Shares text to one app, e.g. "com.whatsapp". */
    @JvmStatic
    fun shareToApp(activity: Activity, packageName: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startOrToast(activity, intent.setPackage(packageName), "App is not installed")
    }

    private fun startOrToast(context: Context, intent: Intent, message: String) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Opens the referral share sheet: the invite with this device's link, and the referrals so far. */
    @JvmStatic
    fun shareReferral(activity: FragmentActivity, deviceId: String?, count: Int) {
        val link = MediaUrls.lastPath.ifEmpty { String.format(activity.getString(R.string.dynamic_link), deviceId) }
        val dialog = ShareDialogFragment()
        dialog.referralText = activity.getString(R.string.share_message) + link
        dialog.points = count
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

    /** Opens a profile in the Instagram app, or in the browser without it. */
    @JvmStatic
    fun openUserProfile(context: Context, username: String) {
        val uri = Uri.parse("https://www.instagram.com/$username/")
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.instagram.android").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** This app's Play listing (rate us). */
    @JvmStatic
    fun openPlayStore(activity: Activity) = openPlayStore(activity, activity.packageName)

    @JvmStatic
    fun openPlayStore(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    @JvmStatic
    fun openWhatsApp(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp")
        if (intent != null) activity.startActivity(intent)
        else Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
    }

    /** Draws a laid-out view into a new bitmap of its size. */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Saves bitmap as dir + name + ".jpg", tells the media store and returns the path. */
    @JvmStatic
    fun saveBitmap(name: String, bitmap: Bitmap, context: Context, dir: String): String {
        File(dir).mkdirs()
        val path = "$dir$name.jpg"
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        return path
    }

    @JvmStatic
    fun saveBitmap(name: String, bitmap: Bitmap, context: Context, dir: String, callback: com.brivovel.quicksave.activity.NoCropPostActivity.StringCallback) =
        callback.onResult(saveBitmap(name, bitmap, context, dir))

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** The user parameters sent with every analytics event. */
    @JvmStatic
    fun getAnalyticsBundle(context: Context, prefs: PrefsManager?): Bundle {
        val bundle = Bundle()
        bundle.putString("device_id", getDeviceId(context))
        bundle.putString("is_gold_member", MediaUrls.currentDir)
        prefs?.let { bundle.putString("instagram_username", it.getString("INSTA_USERNAME")) }
        return bundle
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e("AppUtils", message)
    }

    /** Loads an AdMob native ad into container, in the light or dark small native layout. */
    @JvmStatic
    fun loadGoogleNativeAd(activity: Activity, prefs: PrefsManager?, container: LinearLayout, adUnitId: String) {
        val dark = prefs != null && prefs.getBooleanOr("IS_DARK_MODE_ON", true)
        loadNativeAd(activity, container, adUnitId) {
            activity.layoutInflater.inflate(if (dark) R.layout.home_native_ad_2_dark else R.layout.home_native_ad_2, null) as UnifiedNativeAdView
        }
    }

    /** As loadGoogleNativeAd, in the home screen's native layout. */
    @JvmStatic
    fun loadHomeNativeAd(activity: Activity, prefs: PrefsManager?, container: LinearLayout, adUnitId: String) {
        val dark = prefs != null && prefs.getBooleanOr("IS_DARK_MODE_ON", true)
        loadNativeAd(activity, container, adUnitId) {
            val root = activity.layoutInflater.inflate(if (dark) R.layout.home_native_ad_dark else R.layout.home_native_ad, null)
            root.findViewById<UnifiedNativeAdView>(R.id.unifiedAdView).also { (root as ViewGroup).removeView(it) }
        }
    }

    private fun loadNativeAd(activity: Activity, container: LinearLayout, adUnitId: String, inflate: () -> UnifiedNativeAdView) {
        AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd { ad ->
            val adView = inflate()
            populateAdView(ad, adView)
            container.removeAllViews()
            container.addView(adView)
        }.build().loadAd(AdRequest.Builder().build())
    }

    /** Loads a Facebook Audience Network banner into container. */
    @JvmStatic
    fun loadFacebookBanner(context: Context, placementId: String, container: ViewGroup) {
        val adView = com.facebook.ads.AdView(context, placementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd()
    }

    /** Binds a native ad's headline, body, icon and call to action into adView (ad_* ids). */
    @JvmStatic
    fun populateAdView(ad: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = ad.headline
        (adView.bodyView as TextView).text = ad.body
        adView.bodyView.visibility = if (ad.body == null) View.INVISIBLE else View.VISIBLE
        (adView.callToActionView as Button).text = ad.callToAction
        adView.callToActionView.visibility = if (ad.callToAction == null) View.INVISIBLE else View.VISIBLE
        (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
        adView.iconView.visibility = if (ad.icon == null) View.GONE else View.VISIBLE
        adView.setNativeAd(ad)
    }
}
