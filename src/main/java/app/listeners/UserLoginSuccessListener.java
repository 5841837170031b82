/*
 * Handles a fetched user DocumentSnapshot and writes the user record keyed by the activity's
 * deviceId. If the document has a hashtag_uses_remaining field, name and email are cached in
 * PrefsManager, and only name, email and image are merged, with HashTagSaveListener and
 * HashTagAddFailureListener2 attached. Otherwise the merge also sets hashtags_used to 0 and
 * hashtag_uses_remaining to 1, with GoogleSignInSavedListener and HashTagAddFailureListener
 * attached. All these listeners run on the main thread.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.brivovel.quicksave.activity.HashTagActivity;

import app.data.PrefsManager;
import instagram.photo.video.downloader.R;
import androidx.fragment.app.DialogFragment;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class UserLoginSuccessListener implements OnSuccessListener {
	public final String name;
	public final String email;
	public final HashTagActivity activity;
	public final String image;
	public UserLoginSuccessListener(String name, String email, HashTagActivity activity, String image) {
		this.name = name;
		this.email = email;
		this.activity = activity;
		this.image = image;
	}
	@Override
	public final void onSuccess(Object object) {
		String name1 = name;
		String email1 = email;
		HashTagActivity activity = this.activity;
		String image1 = this.image;
		
		DocumentSnapshot snapshot = (DocumentSnapshot)object;
		
		int defaultCode = HashTagActivity.ZERO_INT;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// A null snapshot, a missing document (null data) or data without hashtag_uses_remaining
		// all fall through to the new-record path below.
		if (snapshot != null && snapshot.getData() != null) {
			Map<String, Object> doc = snapshot.getData();
			Intrinsics.checkNotNull(doc);
			if (doc.get("hashtag_uses_remaining") != null){
				if (name1 != null) {
					// PrefsManager.instance is created on first use, checked again under the class
					// lock. A null name skips storing it and leaves any earlier value.
					if (PrefsManager.instance == null) {
						synchronized (PrefsManager.class) {
							if (PrefsManager.instance == null) {
								PrefsManager.instance = new PrefsManager(null);
							}
						}
					}
					PrefsManager prefsManager = PrefsManager.instance;
					if (prefsManager != null) {
						prefsManager.putString("name", name1);
					}
				}
				
				if (email1 != null) {
					if (PrefsManager.instance == null) {
						synchronized (PrefsManager.class) {
							if (PrefsManager.instance == null) {
								PrefsManager.instance = new PrefsManager(null);
							}
						}
					}
					PrefsManager prefsManager = PrefsManager.instance;
					if (prefsManager != null) {
						prefsManager.putString("email", email1);
					}
				}
				
				// The write needs a non-empty deviceId and a non-null email. Without them, the
				// dialog is dismissed, an error toast is shown and the screen closes.
				if(activity.deviceId.length()>0 && email1!=null) {
					// SetOptions.merge updates only these fields, so the existing hashtags_used
					// and hashtag_uses_remaining are kept; a null name or image is still written
					// as null.
					HashMap<String, String> map = MapsKt.hashMapOf(new Pair<>("name", name1), new Pair<>("email", email1), new Pair<>("image", image1));
					
					Task<Void> completer = activity.db.collection("users").document(activity.deviceId).set(map, SetOptions.merge());
					HashTagSaveListener hashTagSaveListener = new HashTagSaveListener(activity);
					completer.addOnSuccessListener(TaskExecutors.MAIN_THREAD, hashTagSaveListener);
					HashTagAddFailureListener2 hashTagAddFailureListener2 = new HashTagAddFailureListener2(activity);
					completer.addOnFailureListener(TaskExecutors.MAIN_THREAD, hashTagAddFailureListener2);
				}
				
				else {
					DialogFragment dialog = activity.getLoaderDialog();
					if (dialog != null) {
						dialog.dismiss();
					}
					Toast.makeText(activity, activity.getString(R.string.something_went_wrong), 0).show();
					new Handler(Looper.getMainLooper()).postDelayed(new HashTagDelayedFinishRunnable(activity), 300L);
				}
				// Returning here keeps the new-record defaults below from being applied to a
				// document that already has a use count.
				return;
			}
		}
		
		if(activity.deviceId.length()>0 && email1!=null) {
			// With merge, these defaults overwrite matching fields. For example, a document
			// without hashtag_uses_remaining but with hashtags_used 5 is reset to 0 and given 1
			// use. Unlike the path above, this path does not cache name and email in PrefsManager.
			Map<String, Object> map = MapsKt.hashMapOf(new Pair<>("name", name1), new Pair<>("email", email1), new Pair<>("hashtags_used", 0), new Pair<>("hashtag_uses_remaining", 1), new Pair<>("image", image1));
			
			Task<Void> completer = activity.db.collection("users").document(activity.deviceId).set(map, SetOptions.merge());
			
			
			GoogleSignInSavedListener googleSignInSaved = new GoogleSignInSavedListener(activity);
			completer.addOnSuccessListener(TaskExecutors.MAIN_THREAD, googleSignInSaved);
			HashTagAddFailureListener hashTagAddFailureListener = new HashTagAddFailureListener(activity);
			completer.addOnFailureListener(TaskExecutors.MAIN_THREAD, hashTagAddFailureListener);
		}
		
		else{
			DialogFragment dialog = activity.getLoaderDialog();
			if (dialog != null) {
				dialog.dismiss();
			}
			Toast.makeText(activity, activity.getString(R.string.something_went_wrong), 0).show();
			new Handler(Looper.getMainLooper()).postDelayed(new HashTagFinishRunnable3(activity), 300L);
		}
	}
}
