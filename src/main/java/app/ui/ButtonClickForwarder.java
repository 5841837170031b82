/*
 * Forwards a click on the view it is attached to into the wrapped AppCompatButton, so that
 * button's own click handling and listeners run.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonClickForwarder implements View.OnClickListener {
    public final AppCompatButton button;

    public ButtonClickForwarder(AppCompatButton appCompatButton) {
        this.button = appCompatButton;
    }

    @Override
    public final void onClick(View view) {
        Button button2 = this.button;
        button2.performClick();
    }
}
