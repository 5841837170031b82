/*
 * Click handler that opens InstagramLoginActivity from StoryActivity for a result; the clicked
 * view is ignored.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivovel.quicksave.activity.InstagramLoginActivity;
import com.brivovel.quicksave.activity.StoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoryLoginClickListener implements View.OnClickListener {
    public final StoryActivity activity;

    public StoryLoginClickListener(StoryActivity activity) {
        this.activity = activity;
    }

    /**Opens the login activity, expecting a result */
    @Override
    public final void onClick(View view) {
        FragmentActivity fragmentActivity = this.activity;
        int i = StoryActivity.DEFAULT_INT2;
        Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
        Intent intent = new Intent(fragmentActivity, InstagramLoginActivity.class);


        // The login screen's result comes back to StoryActivity's onActivityResult tagged with
        // request code 1000.
        fragmentActivity.startActivityForResult(intent, 1000);
    }
}
