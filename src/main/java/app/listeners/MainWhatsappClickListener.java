/*
 * Click handler on the main screen that opens ViewWhatsappFilesActivity through an explicit intent
 * with no extras. The main activity is not finished, so back returns to it.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.activity.ViewWhatsappFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainWhatsappClickListener implements View.OnClickListener {
    /**
     * Activity used both as the intent's context and to start the new screen.
     */
    public final MainActivity activity;

    public MainWhatsappClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, ViewWhatsappFilesActivity.class));
    }
}
