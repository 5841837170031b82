/*
 * Logs a warning with the tag "TAG" and the exception when a task it is attached to fails, through
 * one shared INSTANCE.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class AddDocumentFailureListener implements OnFailureListener {
    public static final AddDocumentFailureListener INSTANCE = new AddDocumentFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Log.w("TAG", "Error adding document", e);
    }
}
