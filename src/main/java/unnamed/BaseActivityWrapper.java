package unnamed;

import android.app.Activity;

/** Holds the activity that a wrapper acts for. */
public abstract class BaseActivityWrapper {
    public final Activity activity;

    public BaseActivityWrapper(Activity activity) {
        this.activity = activity;
    }
}
