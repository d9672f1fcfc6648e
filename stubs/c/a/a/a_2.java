// Stand-in for an obfuscated screen-transition helper: plays the named transition with the
// framework's own animations.
package c.a.a;

import android.app.Activity;

public class a_2 {

    public static void a(Activity activity, String transition) {
        if ("fadein-to-fadeout".equals(transition)) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
