/*
 * Sends an ad request through the zzvm loader given at construction, wrapping the request's zzxj
 * payload in a call built with the stored context.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzuh;
import com.google.android.gms.internal.ads.zzvm;
import com.google.android.gms.internal.ads.zzxj;

public class AdLoader {
    public final Context context;
    public final zzvm remoteLoader;

    public AdLoader(Context context, zzvm remoteLoader) {
        zzuh requestFactory = zzuh.zzccn;
        this.context = context;
        this.remoteLoader = remoteLoader;
    }

    public void loadAd(AdRequest2 request) {
        zzxj internalRequest = request.internalRequest;
        try {
            // A RemoteException from the call is logged through zzayu.zzc and swallowed, so loadAd
            // returns normally and reports no failure to its caller.
            this.remoteLoader.zzb(zzuh.zza(this.context, internalRequest));
        } catch (RemoteException e) {
            zzayu.zzc("Failed to load ad.", e);
        }
    }
}
