/*
 * Each click builds a fresh number input inside a new dialog, and only OK acts on it. The OK
 * handler parses first and writes nothing unless parsing succeeds. It then saves the text, shows
 * it on the counter screen and reloads prefValues, so later counts use the new target.
 */
package tasbeeh.counter.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Asks for a target count; an int is saved and shown at once, coloured as the count stands to it.
 * An empty field or a number past the int range saves nothing.
 */
public class TargetSettingsListener implements View.OnClickListener {

    private final StartActivity activity;

    public TargetSettingsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final EditText targetInput = new EditText(activity);
        // This asks for a digits keyboard, but an empty field or too many digits can still get
        // through, which is why parsing can still fail.
        targetInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(activity)
                .setTitle("Target")
                .setView(targetInput)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String target = targetInput.getText().toString();
                        int value;
                        try {
                            // Integer.parseInt throws for an empty field and for anything past
                            // 2147483647, such as 99999999999, so both cases toast and return
                            // before anything is stored.
                            value = Integer.parseInt(target);
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity, "Please enter a target", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The raw text is stored rather than value, so an entry of 007 is saved
                        // and shown as typed while value is 7.
                        activity.prefStore.editor.putString("targetValue", target);
                        activity.prefStore.editor.commit();
                        activity.targetText.setText(target);
                        activity.targetText.setVisibility(View.VISIBLE);
                        // Coloured against the current count at once rather than on the next tap.
                        activity.targetText.setTextColor(activity.targetColor(value));
                        // Reloaded after the commit so the snapshot includes the new targetValue.
                        activity.prefValues = activity.prefStore.getValues();
                    }
                })
                .show();
    }
}
