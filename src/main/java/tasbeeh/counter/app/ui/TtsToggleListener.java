/*
 * Toggles the speak key; its apply only reloads the activity's prefValues snapshot, so the change
 * takes effect on the next count.
 */
package tasbeeh.counter.app.ui;

import android.widget.TextView;

import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Turns speaking each count on or off.
 */
public class TtsToggleListener extends ToggleListener {

    public TtsToggleListener(StartActivity activity, TextView ttsText) {
        super(activity, ttsText, "speak");
    }

    @Override
    void apply() {
        activity.prefValues = activity.prefStore.getValues();
    }
}
