package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Hands out the services a request needs: the app's request queue and its context. */
public final class ServiceLocator {
    public static final Factory factory = new Factory();

    public final Context context;
    public final RequestQueue requestQueue;

    public ServiceLocator(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = ContextUtil.getRequestQueue(context);
    }

    public static final class Factory {
        private Factory() {
        }

        public ServiceLocator getInstance(Context context) {
            return new ServiceLocator(context);
        }
    }
}
