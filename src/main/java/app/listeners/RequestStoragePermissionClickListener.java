/*
 * On click, asks the system for read and write external storage permissions on behalf of
 * PermissionActivity.
 */
package app.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.brivovel.quicksave.activity.PermissionActivity;

public final class RequestStoragePermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;

    @Override
    public final void onClick(View view) {
        // The result is delivered to the activity's onRequestPermissionsResult, tagged with
        // request code 102.
        ActivityCompat.requestPermissions(this.activity,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                102);
    }

    public RequestStoragePermissionClickListener(PermissionActivity activity) {
        this.activity = activity;
    }
}
