package unnamed;

import android.content.Context;

/**
 * Where a list of apps comes from, and the context it is shown in.
 */
public abstract class Source {
    public final Context ctx;

    protected Source(Context ctx) {
        this.ctx = ctx;
    }
}
