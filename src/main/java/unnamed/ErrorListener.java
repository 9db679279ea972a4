package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {

    public final TagsCallback callback;

    @Override
    public final void onErrorResponse(VolleyError errorResponse) {
        if (this.callback != null) {
            // A null message reaches the callback as the text "null".
            this.callback.onError(String.valueOf(errorResponse.getMessage()));
        }
    }

    public ErrorListener(TagsCallback tagsCallback) {
        callback = tagsCallback;
    }
}
