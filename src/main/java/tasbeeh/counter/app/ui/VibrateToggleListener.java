/*
 * Toggles the vibrate key, then asks the screen to re-apply vibration from the newly committed
 * state.
 */
package tasbeeh.counter.app.ui;

import android.widget.TextView;

import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Turns vibration at the target on or off.
 */
public class VibrateToggleListener extends ToggleListener {

    public VibrateToggleListener(StartActivity activity, TextView vibrationText) {
        super(activity, vibrationText, "vibrate");
    }

    @Override
    void apply() {
        activity.applyVibration();
    }
}
