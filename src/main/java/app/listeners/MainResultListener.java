package app.listeners;

import com.brivovel.quicksave.activity.MainActivity;

/**
 * Holds no state, so one shared INSTANCE serves every registration.
 */
public final class MainResultListener implements j.f.c {
    public static final MainResultListener INSTANCE =
            new MainResultListener();

    @Override
    public final void a(j.f.f_2 progress) {
        int i = MainActivity.DEFAULT_INDEX;
    }
}
