// Stand-in for an unidentified debug crash-handler library's handler (minified q.b.a.d): logs, then hands on
package q.b.a;

import android.util.Log;

public class d implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private final b setup;

    public d(b setup) {
        this.setup = setup;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(setup.application.getPackageName(), "Uncaught exception in " + thread.getName(), e);
        if (previous != null) previous.uncaughtException(thread, e);
    }
}
