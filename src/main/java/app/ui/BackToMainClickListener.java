/*
 * Opens MainActivity when the attached view is clicked, starting it from the stored N_SpeedTest
 * activity with an intent built on that activity's application context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.selnoto.phone.coolermaster.MainActivity;
import com.selnoto.phone.coolermaster.N_SpeedTest;

public class BackToMainClickListener implements View.OnClickListener {
    public final N_SpeedTest speedTest;

    public BackToMainClickListener(N_SpeedTest speedTest) { this.speedTest = speedTest; }

    @Override
    public void onClick(View view) {

        speedTest.startActivity(new Intent(speedTest.getApplicationContext(), MainActivity.class));
    }
}
