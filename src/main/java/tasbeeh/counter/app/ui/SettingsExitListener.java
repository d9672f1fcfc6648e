/*
 * Adds nothing to ResetNoListener; the settings dialog's exit icon dismisses that dialog and
 * changes no setting.
 */
package tasbeeh.counter.app.ui;

import android.app.AlertDialog;

import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * The exit icon: closes its dialog, as No does.
 */
public class SettingsExitListener extends ResetNoListener {

    public SettingsExitListener(StartActivity activity, AlertDialog alertDialog) {
        super(activity, alertDialog);
    }
}
