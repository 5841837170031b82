/*
 * On click, opens ViewFilesActivity with an explicit intent that uses MainActivity as its context;
 * MainActivity is not finished, and the clicked view is not read.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.activity.ViewFilesActivity;

public final class MainOpenFilesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.activity;
        activity.startActivity(new Intent(activity, ViewFilesActivity.class));
    }

    public MainOpenFilesClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
