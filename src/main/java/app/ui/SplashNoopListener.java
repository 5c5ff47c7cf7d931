/*
 * Receives the ads SDK's initialization-complete callback for the splash screen and does nothing
 * with the reported status.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selnoto.phone.coolermaster.N_Splash;

public class SplashNoopListener implements OnInitializationCompleteListener {
    public SplashNoopListener(N_Splash splash) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
