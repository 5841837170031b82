package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import p.p.c.Intrinsics;

/**
 * Success callback for adding a document from HashtagFragment.
 */
public final class DocumentAddedSuccessListener implements OnSuccessListener {
    public final HashtagFragment fragment;

    public DocumentAddedSuccessListener(HashtagFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        HashtagFragment hashtagFragment = this.fragment;
        // The result is cast to Void, so a task with any other result type throws
        // ClassCastException here.
        Void result = (Void) obj;
        int i = HashtagFragment.NO_FLAGS;
        Intrinsics.e(hashtagFragment, "this$0");
        Log.d(hashtagFragment.hashTagActivityName, Intrinsics.j("DocumentSnapshot added with ID: ", result));
        hashtagFragment.updateNetworkViews();
    }
}
