/*
 * Dismisses only the dialog it was built with and touches no count or stored value;
 * ResetExitListener and SettingsExitListener reuse this behaviour unchanged.
 */
package tasbeeh.counter.app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Closes its dialog and leaves the count as it is.
 */
public class ResetNoListener implements View.OnClickListener {

    private final AlertDialog alertDialog;

    public ResetNoListener(StartActivity activity, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
