package app.listeners;

import com.brivovel.quicksave.activity.MainActivity;

public final class NoOpCallback implements j.f.d {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void a() {
        int i = MainActivity.DEFAULT_INDEX;
    }
}
