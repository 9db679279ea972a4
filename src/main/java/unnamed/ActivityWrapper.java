/*
 * A final wrapper around an Activity that adds nothing to BaseActivityWrapper.
 */
package unnamed;

import android.app.Activity;

public final class ActivityWrapper extends BaseActivityWrapper {
    public ActivityWrapper(Activity activity) {
        super(activity);
    }

}
