/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): the request that ad views
 * and loaders are given, with the network extras it was built with.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzxj;

public final class AdRequest2 {
    public final zzxj internalRequest = new zzxj();
    private final Bundle networkExtras;

    private AdRequest2(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public Bundle getNetworkExtrasBundle() {
        return networkExtras;
    }

    public static final class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Bundle extras) {
            networkExtras.putAll(extras);
            return this;
        }

        public AdRequest2 build() {
            return new AdRequest2(networkExtras);
        }
    }
}
