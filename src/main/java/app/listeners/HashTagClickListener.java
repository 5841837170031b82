package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

import p.p.c.Intrinsics;

/**
 * Image-pick button on HashTagActivity.
 */
public final class HashTagClickListener implements View.OnClickListener {
    public final HashTagActivity activity;

    public HashTagClickListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HashTagActivity hashTagActivity = this.activity;
        int requestCode = HashTagActivity.REQUEST_CODE;
        Intrinsics.e(hashTagActivity, "this$0");
        // The clicked view is ignored. The whole action is delegated to pickImage.
        hashTagActivity.pickImage();
    }
}
