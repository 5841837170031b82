/*
 * Click handler on StaticAdFragment that opens the Play Store entry for the fragment's
 * packageName, using the fragment's host activity as the context.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import common.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CopyLinkClickListener implements View.OnClickListener {
    public final StaticAdFragment fragment;

    public CopyLinkClickListener(StaticAdFragment staticAdFragment) {
        this.fragment = staticAdFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StaticAdFragment staticAdFragment = this.fragment;
        int i = StaticAdFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(staticAdFragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment has no host activity when
        // the click arrives, and nothing checks isAdded first.
        FragmentActivity activity = staticAdFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // packageName is read at click time, so a value set after this listener was built is the
        // one that gets used.
        String str = staticAdFragment.packageName;
        // A null packageName is replaced by an empty string, so AppUtils.openPlayStore never receives null from
        // this listener.
        if (str == null) {
            str = "";
        }
        AppUtils.openPlayStore(activity, str);
    }
}
