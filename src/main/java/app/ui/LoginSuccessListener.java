package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import p.p.c.Intrinsics;

public final class LoginSuccessListener implements OnSuccessListener {
    public final HashtagFragment fragment;

    public LoginSuccessListener(HashtagFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        HashtagFragment hashtagFragment = this.fragment;
        Void result = (Void) obj;
        int i = HashtagFragment.NO_FLAGS;
        Intrinsics.e(hashtagFragment, "this$0");
        Log.d(hashtagFragment.hashTagActivityName, Intrinsics.j("DocumentSnapshot added with ID: ", result));
        // The flag is written before updateNetworkViews, so anything that method reads from
        // preferences already sees IS_GOOGLE_LOGGED_IN as true.
        hashtagFragment.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        hashtagFragment.updateNetworkViews();
    }
}
