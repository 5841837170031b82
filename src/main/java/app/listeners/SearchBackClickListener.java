package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.SearchActivity;

import p.p.c.Intrinsics;

/**
 * Back control on SearchActivity.
 */
public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchActivity searchActivity = this.activity;
        int requestCode = SearchActivity.REQUEST_CODE;
        Intrinsics.e(searchActivity, "this$0");
        // The clicked view is not used. The whole action is this call on the activity's e_3.
        searchActivity.e_3.b();
    }
}
