/*
 * Sends a click through the HashTagActivity's OnBackPressedDispatcher, so registered back
 * callbacks run before the default back handling.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

public final class HashTagBackClickListener implements View.OnClickListener {
    public final HashTagActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public HashTagBackClickListener(HashTagActivity activity) {
        this.activity = activity;
    }
}
