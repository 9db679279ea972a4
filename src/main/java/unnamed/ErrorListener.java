/*
 * Forwards a Volley request error to an AppTagRequestCallback as its failure.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {

    public final AppLinkTagger.AppTagRequestCallback callback;

    @Override
    public final void onErrorResponse(VolleyError errorResponse) {
        // When the callback is null, the error is dropped and nothing is reported.
        if (this.callback != null) {
            // The Volley error itself reaches the callback as the failure.
            this.callback.onFailed(errorResponse);
        }
    }

    public ErrorListener(AppLinkTagger.AppTagRequestCallback tagsCallback) {
        callback = tagsCallback;
    }
}
