/*
 * Click handler that opens InstagramLoginActivity from FindProfileActivity and asks for a result
 * back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.FindProfileActivity;
import com.brivovel.quicksave.activity.InstagramLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InstagramLoginClickListener implements View.OnClickListener {
    public final FindProfileActivity activity;

    public InstagramLoginClickListener(FindProfileActivity findProfileActivity) {
        this.activity = findProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        FindProfileActivity findProfileActivity = this.activity;
        int state = FindProfileActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(findProfileActivity, "this$0");
        // The result returns to FindProfileActivity's activity-result callback tagged with request
        // code 1000, so that callback must test the same number to pick it out.
        findProfileActivity.startActivityForResult(new Intent(findProfileActivity, InstagramLoginActivity.class), 1000);
    }
}
