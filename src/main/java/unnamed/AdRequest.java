/*
 * Builds credentials by passing key and secret to BaseCredentials.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

public class AdRequest extends BaseCredentials {
    public AdRequest(String key, String secret, RequestOptions options) {
        super(key, secret);
    }
}
