// Stand-in for the app's ad service (ads.AdManager, an outside ad SDK wrapper): plain, shows no ads.
package ads;

import android.app.Activity;

/** Plain stand-in of the ad service: init records the activity and loads nothing. */
public final class AdManager {
    public Activity activity;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public static final class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }
}
