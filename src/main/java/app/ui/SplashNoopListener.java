package app.ui;

import com.selnoto.phone.coolermaster.N_Splash;

/**
 * The status is received and ignored; the splash argument is not stored.
 */
public class SplashNoopListener implements e.d.b.a.a.v.c_2 {
    public SplashNoopListener(N_Splash splash) {
    }

    @Override
    public void a(e.d.b.a.a.v.b status) {

    }
}
