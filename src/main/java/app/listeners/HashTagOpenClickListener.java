/*
 * Click handler in HashTagActivity that builds an AdChoiceDialog wired to a RewardAdGate for the
 * same activity. It shows the dialog through the activity's support fragment manager.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

import app.ui.AdChoiceDialog;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagOpenClickListener implements View.OnClickListener {
    public final HashTagActivity activity;

    public HashTagOpenClickListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HashTagActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AdChoiceDialog newInstance = new AdChoiceDialog().newInstance(new RewardAdGate(this$0));
        // The dialog's own getTag value is used as its fragment tag.
        newInstance.show(this$0.getSupportFragmentManager(), newInstance.getTag());
    }
}
