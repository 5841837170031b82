/*
 * Counts a failed download in DownloadFragment2, then logs a Download_Failed_Insta_Login event. It
 * then checks the JSON held in postDetails for a StoriesPage, ProfilePage or PostPage key under
 * entry_data and passes the first match to showUserInfo. If no key matches, or reading the JSON
 * fails, a long toast asks the user to log in to Instagram.
 */
package app.ui;

import common.util.AppUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivovel.quicksave.activity.HomeActivity;

import instagram.photo.video.downloader.R;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class InstaLoginCheckTask implements Runnable {
    public final DownloadFragment2 owner;
    /**
     * A Ref.ObjectRef whose element is read and cast to JSONObject at each use, so run sees
     * whatever value it holds at that moment.
     */
    public final Ref.ObjectRef postDetails;

    public InstaLoginCheckTask(DownloadFragment2 downloadFragment2, Ref.ObjectRef jsonHolder) {
        this.owner = downloadFragment2;
        this.postDetails = jsonHolder;
    }

    @Override
    public final void run() {
        DownloadFragment2 downloadFragment2 = this.owner;
        Ref.ObjectRef jsonHolder = this.postDetails;
        Intrinsics.checkNotNullParameter(downloadFragment2, "this$0");
        Intrinsics.checkNotNullParameter(jsonHolder, "$postDetails");
        int i2 = DownloadFragment2.DEFAULT_FLAG;
        // Runs before the try, so the count is updated even when the checks below fail.
        downloadFragment2.updateDownloadCountAndAds();
        // The result of z0() is cast to HomeActivity, and a different host throws
        // ClassCastException outside the try.
        FirebaseAnalytics firebaseAnalytics = ((HomeActivity) downloadFragment2.z0()).analytics;
        FragmentActivity activity = downloadFragment2.getAttachedActivity();
        // The bundle is built with preferenceUtils, and it is null when no activity is attached.
        firebaseAnalytics.a("Download_Failed_Insta_Login", activity == null ? null : AppUtils.getAnalyticsBundle(activity, downloadFragment2.preferenceUtils));
        try {
            // Order decides ties: StoriesPage, then ProfilePage, then PostPage. A missing
            // entry_data, or an element that is not a JSONObject, throws, and the catch shows the
            // login toast.
            if (((JSONObject) jsonHolder.element).getJSONObject("entry_data").has("StoriesPage")) {
                DownloadFragment2.showUserInfo(downloadFragment2, (JSONObject) jsonHolder.element, "StoriesPage");
            } else if (((JSONObject) jsonHolder.element).getJSONObject("entry_data").has("ProfilePage")) {
                DownloadFragment2.showUserInfo(downloadFragment2, (JSONObject) jsonHolder.element, "ProfilePage");
            } else if (((JSONObject) jsonHolder.element).getJSONObject("entry_data").has("PostPage")) {
                DownloadFragment2.showUserInfo(downloadFragment2, (JSONObject) jsonHolder.element, "PostPage");
            } else {
                // A duration of 1 is Toast.LENGTH_LONG, for both this toast and the one in the
                // catch.
                Toast.makeText(downloadFragment2.z0(), downloadFragment2.H(R.string.please_login_to_insta), 1).show();
            }
        } catch (Exception unused) {
            Toast.makeText(downloadFragment2.z0(), downloadFragment2.H(R.string.please_login_to_insta), 1).show();
        }
    }
}
