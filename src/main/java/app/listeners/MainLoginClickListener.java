/*
 * Click handler that starts InstagramLoginActivity from MainActivity without waiting for a result,
 * unlike StoryLoginClickListener, which asks for one with code 1000.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramLoginActivity;
import com.brivovel.quicksave.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainLoginClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, InstagramLoginActivity.class));

    }
}
