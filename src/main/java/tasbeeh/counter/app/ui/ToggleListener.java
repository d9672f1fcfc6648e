/*
 * Base class for the settings toggles, where the text view itself holds the state. Each click
 * flips that state, commits it under the subclass's key, then calls apply so the subclass can push
 * the change to the screen.
 */
package tasbeeh.counter.app.ui;

import android.view.View;
import android.widget.TextView;

import com.selteria.zikr.tasbeeh.R;
import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * A settings toggle: flips what its text shows between "Open" and "Closed", stores that under its
 * key, shows it on green or red, then lets the screen apply it.
 */
abstract class ToggleListener implements View.OnClickListener {

    /**
     * Package-visible so each subclass's apply can call into the screen.
     */
    final StartActivity activity;
    private final TextView toggleText;
    private final String key;

    ToggleListener(StartActivity activity, TextView toggleText, String key) {
        this.activity = activity;
        this.toggleText = toggleText;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        // Any text other than exactly Open flips to Open, so a view showing something unexpected
        // becomes Open on the first tap.
        String state = toggleText.getText().toString().equals("Open") ? "Closed" : "Open";
        activity.prefStore.editor.putString(key, state);
        // Committed before apply runs, since apply may read the stored values back, as
        // TtsToggleListener does.
        activity.prefStore.editor.commit();
        toggleText.setText(state);
        toggleText.setBackgroundResource(state.equals("Open") ? R.drawable.btn_green : R.drawable.btn_red);
        apply();
    }

    //bring the screen in line with the stored state
    abstract void apply();
}
