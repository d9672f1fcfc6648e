/*
 * Opens the link that storeLink returns in a viewing app; subclasses change only the link, so the
 * intent building stays shared.
 */
package tasbeeh.counter.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selteria.zikr.tasbeeh.R;
import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Opens the store's listing of the maker's apps.
 */
public class OurAppsListener implements View.OnClickListener {

    /**
     * Package-visible so SupportListener can read its own link from the same activity.
     */
    final StartActivity activity;

    public OurAppsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
    }

    /**
     * Override point: SupportListener builds this app's own page here instead.
     */
    String storeLink() {
        return activity.getString(R.string.our_apps_link);
    }
}
