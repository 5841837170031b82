package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HomeActivity;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final DownloadFragment2 owner;

    public HomeActivityClickListener(DownloadFragment2 downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if the host activity is not a HomeActivity.
        HomeActivity activity = (HomeActivity) owner.requireActivity();
    }
}
