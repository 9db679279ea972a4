/*
 * Stand-in for the Google Play services' AbstractSafeParcelable (not served here): a Parcelable
 * that writes its fields under numbered ids.
 */
package unnamed;

import android.os.Parcelable;

public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
