/*
 * Share button on HomeActivity that builds a plain-text ACTION_SEND intent and opens the system
 * chooser. The subject is the app name, and the text is the share message followed by the store
 * link. Any exception while building or starting it is printed and otherwise ignored.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.HomeActivity;

import instagram.photo.video.downloader.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ShareAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", homeActivity.getString(R.string.app_name));
            String string = homeActivity.getString(R.string.share_message);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_message)");
            // The link is appended with no separator, so any space or line break before it must
            // come from the share_message string.
            intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus(string, "https://play.google.com/store/apps/details?id=instagram.photo.video.downloader"));
            // A chooser is shown even when a default share target exists, titled with the fixed
            // text "Choose App".
            homeActivity.startActivity(Intent.createChooser(intent, "Choose App"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
