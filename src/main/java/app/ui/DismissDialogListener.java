/*
 * Dismisses the AlertDialog given at construction when a dialog button wired to this listener is
 * pressed, whatever dialog or button index the callback reports.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selnoto.phone.coolermaster.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
