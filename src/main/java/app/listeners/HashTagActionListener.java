package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

import p.p.c.Intrinsics;

/**
 * The clicked view is not used; all handling lives in HashTagActivity.handleActionClick.
 */
public final class HashTagActionListener implements View.OnClickListener {
    public final HashTagActivity activity;

    public HashTagActionListener(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        HashTagActivity hashTagActivity = this.activity;
        int i = HashTagActivity.DEFAULT_INT;
        Intrinsics.e(hashTagActivity, "this$0");

        hashTagActivity.handleActionClick();
    }
}
