/*
 * A ToggleListener kept under the nightMode key; once the new state is committed, the counter
 * screen updates its night-mode views.
 */
package tasbeeh.counter.app.ui;

import android.widget.TextView;

import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Turns night mode on or off.
 */
public class NightModeToggleListener extends ToggleListener {

    public NightModeToggleListener(StartActivity activity, TextView nightModeText) {
        super(activity, nightModeText, "nightMode");
    }

    @Override
    void apply() {
        activity.updateNightMode();
    }
}
