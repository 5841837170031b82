/*
 * Handles the fetch of this device's Firestore user document. Stored pin, name and email are
 * copied into PrefsManager. The code then starts a dynamic-link lookup: if device_details has
 * never been saved, ReferralSubmitListener writes device info and timestamps; if it has,
 * ReferralSaver gets only the date.
 */
package app.listeners

import android.os.Build
import android.util.Log
import app.data.PrefsManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.brivovel.quicksave.activity.HomeActivity
import instagram.photo.video.downloader.R
import java.text.SimpleDateFormat
import java.util.Date

class SupportInfoListener(val activity: HomeActivity) :
    OnSuccessListener<Any> {
    override fun onSuccess(documentSnapshot: Any?) {
        val resultsnap = documentSnapshot as DocumentSnapshot?
        if (resultsnap != null) {
            // toString() stores the pin as text whatever type Firestore returned. Because of the
            // !!, a null PrefsManager instance throws here, while the name and email writes below
            // are simply skipped.
            if (resultsnap.getData()?.get("safe_lock_pin") != null) {
                PrefsManager.getInstance()!!
                    .putString("QUICKSAVE-SCREEN-PIN", resultsnap.getData()?.get("safe_lock_pin").toString())
            }
            if (resultsnap.getData()?.get("name") != null) {
                PrefsManager.getInstance()?.putString("name", resultsnap.getData()?.get("name") as String)
            }
            if (resultsnap.getData()?.get("email") != null) {
                PrefsManager.getInstance()?.putString("email", resultsnap.getData()?.get("email") as String)
            }

            // getData() is null for a document that does not exist, so a missing document also
            // takes this first-time branch.
            if (resultsnap.getData()?.get("device_details") == null) {
                try {
                    val stringBuilder = activity.getString(
                        R.string.support_content,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT.toString()
                    )
                    // "hh" is the 12-hour clock and the pattern has no AM/PM marker, so morning
                    // and evening times format the same.
                    val f = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss")
                    val supportDate = SimpleDateFormat("dd-MMM-yyyy")
                    val dateTime = f.format(Date())
                    val date = supportDate.format(Date())
                    // The fetched referral id goes to ReferralSubmitListener, which merges these
                    // values into the users document.
                    activity.fetchDynamicLink(
                        ReferralSubmitListener(
                            activity,
                            stringBuilder,
                            dateTime,
                            date
                        )
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    val stringBuilder = activity.getString(
                        R.string.support_content,
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT.toString()
                    )
                    val supportDate = SimpleDateFormat("dd-MMM-yyyy")
                    val date = supportDate.format(Date())
                    // device_details is already stored, so only the current date is passed on.
                    activity.fetchDynamicLink(
                        ReferralSaver(
                            activity,
                            date
                        )
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            // A null snapshot only logs a message, and no lookup starts.
            Log.d(activity.className, "No such document")
        }
    }

}
