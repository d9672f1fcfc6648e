/*
 * Reuses OurAppsListener's view intent and swaps only the link: store_link followed by the package
 * name, which is this app's own page.
 */
package tasbeeh.counter.app.ui;

import com.selteria.zikr.tasbeeh.R;
import com.selteria.zikr.tasbeeh.StartActivity;

/**
 * Opens this app's own store page, to rate or support it.
 */
public class SupportListener extends OurAppsListener {

    public SupportListener(StartActivity activity) {
        super(activity);
    }

    @Override
    String storeLink() {
        return activity.getString(R.string.store_link) + activity.getPackageName();
    }
}
