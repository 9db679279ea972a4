/*
 * Volley request base that sends an optional string body as UTF-8 JSON and hands parsed results to
 * a listener, leaving parsing to subclasses. The listener reference is read under a lock, so
 * delivery sees a consistent value even if another thread replaces it.
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class JsonRequest<T> extends Request<T> {
    /**
     * Evaluates to "application/json; charset=utf-8".
     */
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", new Object[]{"utf-8"});
    public final String body;
    public final Object lock = new Object();
    public Response.Listener<T> listener;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = requestBody;
    }

    @Override
    public void deliverResponse(T response) {
        Response.Listener<T> currentListener;
        synchronized (this.lock) {
            // The listener is copied under the lock and called outside it, so the callback never
            // runs while the lock is held.
            currentListener = this.listener;
        }
        if (currentListener != null) {
            currentListener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() {
        // A null body gives a null array.
        byte[] bytes = null;
        try {
            if (this.body != null) {
                bytes = this.body.getBytes("utf-8");
            }
            return bytes;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; it logs through Log.wtf.
            Log.wtf("Volley", String.format("Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8"));
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }
}
