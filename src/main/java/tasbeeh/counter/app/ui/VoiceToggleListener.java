/*
 * Takes its text view from the activity's voiceText field, so that field must already be set when
 * this is built; it stores soundStatus and then re-applies the volume.
 */
package tasbeeh.counter.app.ui;

import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Mutes or restores the count and reset sounds.
 */
public class VoiceToggleListener extends ToggleListener {

    public VoiceToggleListener(StartActivity activity) {
        super(activity, activity.voiceText, "soundStatus");
    }

    @Override
    void apply() {
        activity.applySoundVolume();
    }
}
