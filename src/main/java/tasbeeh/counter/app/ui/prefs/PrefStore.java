/*
 * Wraps the private tasbeeh preferences file with one shared editor, which callers fill and commit
 * themselves, and reads everything back as a map of strings.
 */
package tasbeeh.counter.app.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings, all kept as strings in its SharedPreferences.
 */
public class PrefStore {

    private final SharedPreferences preferences;
    /**
     * Public and kept for the store's whole life; writes take effect only after a caller commits
     * them.
     */
    public SharedPreferences.Editor editor;

    public PrefStore(Context context) {
        preferences = context.getSharedPreferences("tasbeeh", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    //everything stored, by key
    public HashMap<String, String> getValues() {
        HashMap<String, String> values = new HashMap<>();
        // String.valueOf turns any non-string entry into text, and a null value into the text
        // null.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return values;
    }
}
