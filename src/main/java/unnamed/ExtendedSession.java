/*
 * A Session subclass whose constructor also takes an AdSize and passes the other arguments to
 * Session in the same order.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class ExtendedSession extends Session {
    public ExtendedSession(Context context, String adUnitId, Bundle extras, Bundle customExtras, boolean testMode, Location location, int margin, int contentHeight, String languageCode, AdSize adSize, String contentUrl) {
        super(context, adUnitId, extras, customExtras, testMode, location, margin, contentHeight, languageCode, contentUrl);

    }
}
