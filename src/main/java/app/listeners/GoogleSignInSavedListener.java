/*
 * Handles the success of the Firestore write that UserLoginSuccessListener makes when it creates a
 * new user record. It logs the result, marks the Google login as saved in preferences, signs the
 * Google client out and asks the activity to refresh its network views.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Called once the user document has been written.
 * @see HashTagActivity
 */
public final class GoogleSignInSavedListener implements OnSuccessListener {
	public final HashTagActivity activity;
	public GoogleSignInSavedListener(HashTagActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onSuccess(Object object) {
		HashTagActivity activity = this.activity;
		Void result = (Void)object;
		int defaultCode = HashTagActivity.ZERO_INT;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		String msg = Intrinsics.stringPlus("DocumentSnapshot added with ID: ", result);
		String finalName = activity.TAG;
		Log.d(finalName, msg);
		// The login flag is saved before the client call and updateNetworkViews.
		activity.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
		GoogleSignInClient googleSignInClient = activity.googleSignInClient;
		// googleSignInClient must be set on the activity before this runs; otherwise an
		// UninitializedPropertyAccessException is thrown and neither signOut nor
		// updateNetworkViews happens, though the login flag is already stored.
		if (googleSignInClient == null) {
			Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
			throw null;
		}
		googleSignInClient.signOut();
		activity.updateNetworkViews();
	}
}
