// Stand-in for an obfuscated outside library's base activity; the app calls only Activity's members.
package a.b.k;

import android.app.Activity;

public class h extends Activity {
}
