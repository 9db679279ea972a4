/*
 * Carries a flag and two binders across a Parcel in the safe-parcel format. They are written as
 * fields 1 to 3 between an object header and its finish, and BinderParcelCreator supplies CREATOR
 * for reading them back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwc;

public final class BinderParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<BinderParcel> CREATOR = new BinderParcelCreator();
    public final boolean enabled;
    public final zzwc service;
    public final IBinder callback;

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        // Field ids 1, 2 and 3 must stay in step with what the creator reads. The location
        // returned here is needed later to close the header.
        final int location = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
        SafeParcelWriter.writeIBinder(parcel, 2, (this.service == null) ? null : this.service.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.callback, false);
        SafeParcelWriter.finishObjectHeader(parcel, location);
    }

    public BinderParcel(boolean enabled, IBinder serviceBinder, IBinder callbackBinder) {
        this.enabled = enabled;
        // A null service binder leaves service null, and writeToParcel then writes null for field
        // 2.
        this.service = serviceBinder != null ? zzwb.zze(serviceBinder) : null;
        this.callback = callbackBinder;
    }
}
