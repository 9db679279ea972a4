/*
 * Turns a Volley JSON array response into AppItem objects with Gson, one element at a time, and
 * hands the resulting list to an AppTagRequestCallback.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.android.volley.Response;
import com.google.gson.Gson;

public final class SuccessListener<T> implements Response.Listener {

    public final AppLinkTagger.AppTagRequestCallback callback;

    @Override
    public void onResponse(final Object response) {
        // The cast assumes a JSONArray, as JsonArrayRequest delivers. Any other response type
        // throws ClassCastException.
        final JSONArray jsonArray = (JSONArray) response;
        final ArrayList<AppItem> tagsList = new ArrayList<>();
        final int jsonLength = jsonArray.length();
        for (int i = 0; i < jsonLength; i++) {
            // A bad element reports onFailed but does not stop the loop. The callback can receive
            // onFailed and then onSuccess with the remaining items.
            try {
                final Object jsonObj = jsonArray.get(i);
                final Gson mapper = new Gson();
                // Each element's toString JSON is mapped to an AppItem. Gson's JsonSyntaxException
                // is unchecked and is not caught by the JSONException handler, so it leaves
                // onResponse.
                tagsList.add(mapper.fromJson(jsonObj.toString(), AppItem.class));
            } catch (JSONException exception) {
                if (this.callback != null) {
                    this.callback.onFailed(exception);
                }
            }
        }
        // Called even when the array is empty or every element failed, in which case it receives
        // an empty list.
        if (this.callback != null) {
            this.callback.onSuccess(tagsList);
        }
    }

    public SuccessListener(AppLinkTagger.AppTagRequestCallback tagsCallback) {
        callback = tagsCallback;
    }
}
