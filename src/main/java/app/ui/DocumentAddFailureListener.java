package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import p.p.c.Intrinsics;

public final class DocumentAddFailureListener implements OnFailureListener {
    public final HashtagFragment fragment;

    public DocumentAddFailureListener(HashtagFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        HashtagFragment hashtagFragment = this.fragment;
        int i = HashtagFragment.NO_FLAGS;
        Intrinsics.e(hashtagFragment, "this$0");
        Intrinsics.e(exc, "e");
        // Logged as a warning under hashTagActivityName. The failure is not shown to the user and
        // nothing is retried here.
        Log.w(hashtagFragment.hashTagActivityName, "Error adding document", exc);
    }
}
