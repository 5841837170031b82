package app.listeners;

import android.util.Log;

import com.brivovel.quicksave.activity.MainActivity;

import p.p.c.g_2;

public final class DownloadProgressListener implements j.f.c {
    public final MainActivity activity;

    public DownloadProgressListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // j.f.c
    public final void a(j.f.f_2 progress) {
        MainActivity this$0 = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        g_2.e(this$0, "this$0");
        try {
            // If downloadTotal is 0, the long division throws ArithmeticException. The catch below
            // logs it instead of crashing.
            long percent = progress.a_4 / progress.b * 100 / this$0.downloadTotal;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(this$0.logTag, String.valueOf(e.getMessage()));
        }
    }
}
