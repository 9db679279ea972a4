/*
 * Part of the stand-in for the Google Mobile Ads SDK (not served here): reads back what
 * BinderParcel.writeToParcel wrote, field by field.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderParcelCreator implements Parcelable.Creator<BinderParcel> {
    @Override
    public BinderParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelWriter.readObjectEnd(parcel);
        boolean enabled = false;
        IBinder service = null;
        IBinder callback = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            if (id == 1) {
                enabled = parcel.readInt() != 0;
            } else if (id == 2) {
                service = parcel.readStrongBinder();
            } else {
                callback = parcel.readStrongBinder();
            }
        }
        return new BinderParcel(enabled, service, callback);
    }

    @Override
    public BinderParcel[] newArray(int size) {
        return new BinderParcel[size];
    }
}
