/*
 * Callback given to the Google Mobile Ads SDK for when its initialization ends. One shared
 * instance is exposed, and the callback ignores the status it receives and changes no state.
 */
package app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.brivovel.quicksave.MyApp;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    public static final InitCompleteListener instance = new InitCompleteListener();

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus it) {
        // Nothing to do once the ads SDK is ready.
        int i = MyApp.DEFAULT_FLAG;
    }
}
