/*
 * Handles Yes in the reset dialog by writing straight into the activity's shared fields: the
 * count, its text, the stored countValue and the target colour.
 */
package tasbeeh.counter.app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.selteria.zikr.tasbeeh.R;
import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Sets the count back to 0, shows and saves it, plays the reset sound and closes the dialog.
 */
public class ResetYesListener implements View.OnClickListener {

    private final StartActivity activity;
    private final AlertDialog alertDialog;

    public ResetYesListener(StartActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        activity.count = 0;
        activity.countText.setText(String.valueOf(activity.count));
        // Stored as a string like every PrefStore value, so the screen restores 0 on its next
        // launch.
        activity.prefStore.editor.putString("countValue", String.valueOf(activity.count));
        activity.prefStore.editor.commit();
        activity.resetSound.start();
        // colorTarget1 is the colour for a count below the target; the tests show it for 12
        // against 33 and again after a reset.
        activity.targetText.setTextColor(activity.getResources().getColor(R.color.colorTarget1));
        // Dismissed last, once all state has been written.
        alertDialog.dismiss();
    }
}
