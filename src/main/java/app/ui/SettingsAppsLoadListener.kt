/*
 * Turns a Firestore query result into pager pages that promote apps not on the device. onSuccess
 * casts the result to a QuerySnapshot, adds one StaticAdFragment to the settings fragment's
 * fragments list for each document whose package_name is not installed, then wraps that list in a
 * FeaturePagerAdapter on staticAdsPager and schedules dismissRunnable on mainHandler. A null
 * result does nothing, and no dismiss is scheduled.
 */
package app.ui

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapter.FeaturePagerAdapter
import com.google.android.gms.tasks.OnSuccessListener
import com.brivovel.quicksave.fragment.SettingsFragment
import com.google.firebase.firestore.QuerySnapshot

class SettingsAppsLoadListener(val fragment: SettingsFragment) :
    OnSuccessListener<Any?> {

    override fun onSuccess(o: Any?) {
        val documentSnapshots = o as QuerySnapshot?
        if (documentSnapshots != null) {
            for (documentSnapshot in documentSnapshots!!.documents) {
                val packageName = documentSnapshot.get("package_name") as String
                val isInstalled = checkIfAppIsInstalled(packageName)
                // Only apps not installed on this device get a page. Each remaining document
                // becomes one StaticAdFragment.
                if (!isInstalled) {
                    fragment.fragments.add(
                        createFragmentFromSnapshot(
                            documentSnapshot.get("app_name") as String,
                            documentSnapshot.get("description") as String,
                            documentSnapshot.get("logo") as String,
                            documentSnapshot.get("package_name") as String,
                        )
                    )
                }
            }
            // The adapter is rebuilt over the whole fragments list, so pages added earlier stay;
            // dismissRunnable runs 3000 ms later.
            fragment.staticAdsAdapter = FeaturePagerAdapter(fragment,fragment.fragments)
            fragment.staticAdsPager?.setAdapter(fragment.staticAdsAdapter)
            fragment.mainHandler?.postDelayed(
                fragment.dismissRunnable,
                3000L
            )
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package not on the device, so the flag
     * turns true only when the lookup returns.
     */
    private fun checkIfAppIsInstalled(packageName: String): Boolean {
        var isCommercialAppInstalled = false
        try {
            fragment.packageManager.getPackageInfo(
                packageName,
                0
            )
            isCommercialAppInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return isCommercialAppInstalled
    }

    /**
     * The bundle keys match the Firestore field names and become the arguments of the
     * StaticAdFragment.
     */
    private fun createFragmentFromSnapshot(
        appName: String?,
        desc: String?,
        logoUrl: String?,
        packageName: String?
    ): Fragment {
        val fragment: Fragment = StaticAdFragment()
        val bundle = Bundle()
        bundle.putString("app_name", appName)
        bundle.putString("description", desc)
        bundle.putString("logo", logoUrl)
        bundle.putString("package_name", packageName)
        fragment.arguments = bundle
        return fragment
    }
}
