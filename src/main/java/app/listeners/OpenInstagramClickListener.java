/*
 * Click handler that tries to open the Instagram app with a bare VIEW intent limited to its
 * package. If that app is not installed, the ActivityNotFoundException is swallowed and the click
 * does nothing.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenInstagramClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenInstagramClickListener(Activity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity this$0 = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent("android.intent.action.VIEW");
        // setPackage restricts resolution to that one package, so no chooser is offered.
        intent.setPackage("com.instagram.android");
        try {
            this$0.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
