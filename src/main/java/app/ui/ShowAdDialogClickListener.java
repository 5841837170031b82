package app.ui;

import android.view.View;

/**
 * Each click builds a new AdChoiceDialog wired to an AdActionListener for this fragment and shows
 * it.
 */
public final class ShowAdDialogClickListener implements View.OnClickListener {

    public final CloudSyncFragment fragment;

    public ShowAdDialogClickListener(CloudSyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CloudSyncFragment fragment = this.fragment;
        AdChoiceDialog dialog = new AdChoiceDialog().newInstance(new AdActionListener(fragment));
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }
}
