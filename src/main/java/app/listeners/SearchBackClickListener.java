/*
 * Back-arrow handler that sends the tap through SearchActivity's OnBackPressedDispatcher. Enabled
 * back callbacks registered there run first, and the default back behaviour applies only when none
 * handles it.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchActivity searchActivity = this.activity;
        int requestCode = SearchActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        // The clicked view is not used.
        searchActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
