/*
 * Gathers the settings of one ad session into public final fields that the constructor sets once;
 * nothing here checks or derives them.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/** The settings of one ad session. */
public class Session {
    public final Context context;
    public final String adUnitId;
    public final Bundle extras;
    public final Bundle customExtras;
    public final boolean testMode;
    public final Location location;
    public final int margin;
    public final int contentHeight;
    public final String languageCode;
    public final String contentUrl;

    /**
     * Both bundles and the location are kept as the very objects passed in, so a caller that
     * changes them later changes this session too.
     */
    public Session(Context context, String adUnitId, Bundle extras, Bundle customExtras, boolean testMode,
            Location location, int margin, int contentHeight, String languageCode, String contentUrl) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.extras = extras;
        this.customExtras = customExtras;
        this.testMode = testMode;
        this.location = location;
        this.margin = margin;
        this.contentHeight = contentHeight;
        this.languageCode = languageCode;
        this.contentUrl = contentUrl;
    }
}
