package app.ui;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final HashtagFragment owner;

    public ClickListener(HashtagFragment hashtagFragment) {
        this.owner = hashtagFragment;
    }

    @Override
    public final void onClick(View view) {
        HashtagFragment hashtagFragment = this.owner;
        int i = HashtagFragment.NO_FLAGS;
        hashtagFragment.updateNetworkViews();
    }
}
