/*
 * Builds a plain-text send intent carrying the app name and its store page, then lets the user
 * pick the receiving app through a chooser titled with the app name.
 */
package tasbeeh.counter.app.ui;

import android.content.Intent;
import android.view.View;

import com.selteria.zikr.tasbeeh.R;
import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Shares the app's name and store link through a chooser.
 */
public class ShareListener implements View.OnClickListener {

    private final StartActivity activity;

    public ShareListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // store_link followed by the package name forms this app's own page, the same link
        // SupportListener opens.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ": "
                + activity.getString(R.string.store_link) + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
