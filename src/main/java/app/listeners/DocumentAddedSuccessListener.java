/*
 * Success callback for a task whose result is typed Void, shared as one instance. On success it
 * writes one debug line under the tag TAG with the result appended.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentAddedSuccessListener implements OnSuccessListener {
    public static final DocumentAddedSuccessListener instance = new DocumentAddedSuccessListener();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        int i = StartupActivity.DEFAULT_INT;
        // A Void value can only be null, so stringPlus appends the text null.
        Log.d("TAG", Intrinsics.stringPlus("DocumentSnapshot added with ID: ", result));
    }
}
