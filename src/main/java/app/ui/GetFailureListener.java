package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import p.p.c.Intrinsics;

public final class GetFailureListener implements OnFailureListener {
    public final HashtagFragment fragment;

    public GetFailureListener(HashtagFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        HashtagFragment hashtagFragment = this.fragment;
        int i = HashtagFragment.NO_FLAGS;
        Intrinsics.e(hashtagFragment, "this$0");
        Intrinsics.e(exc, "exception");
        // The failure is only logged at debug level under hashTagActivityName. Nothing is shown to
        // the user and nothing is retried here.
        Log.d(hashtagFragment.hashTagActivityName, "get failed with ", exc);
    }
}
