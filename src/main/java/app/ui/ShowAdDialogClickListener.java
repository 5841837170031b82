package app.ui;

import android.view.View;

/**
 * Each click builds a new AdChoiceDialog wired to a HashtagAdListener for this fragment and shows
 * it.
 */
public final class ShowAdDialogClickListener implements View.OnClickListener {

    public final HashtagFragment fragment;

    public ShowAdDialogClickListener(HashtagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HashtagFragment fragment = this.fragment;
        AdChoiceDialog dialog = new AdChoiceDialog().setAdDialogListener(new HashtagAdListener(fragment));
        dialog.T0(fragment.A(), dialog.x_2);
    }
}
