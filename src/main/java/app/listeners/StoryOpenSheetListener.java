package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.StoryActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The clicked view is not used; the click goes back as the system back does.
 */
public final class StoryOpenSheetListener implements View.OnClickListener {
    public final StoryActivity activity;

    public StoryOpenSheetListener(StoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        StoryActivity storyActivity = this.activity;
        int i = StoryActivity.DEFAULT_INT2;
        Intrinsics.checkNotNullParameter(storyActivity, "this$0");
        storyActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
