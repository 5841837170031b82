/*
 * Success callback on the premium screen that shows a short toast and sets MediaUrls.currentDir to
 * "true"; the pro score listeners require that flag to read "false" before granting gold. It then
 * schedules PremiumRestartRunnable.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.PremiumActivity;

import app.MediaUrls;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseSuccessListener implements OnSuccessListener {
    public final PremiumActivity activity;

    public PurchaseSuccessListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        PremiumActivity activity = this.activity;
        Void value = (Void) result;
        int i = PremiumActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The toast is shown before the flag changes and before the restart runnable is queued on
        // the main looper to run 300 ms later.
        Toast.makeText(activity, "Purchase Successful!", Toast.LENGTH_SHORT).show();
        MediaUrls.currentDir = "true";
        (new Handler(Looper.getMainLooper())).postDelayed(
                new PremiumRestartRunnable(activity), 300L);
    }
}
