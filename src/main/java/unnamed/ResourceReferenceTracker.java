package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Weak references to resources in use; the cleared ones are queued for the main thread. */
public class ResourceReferenceTracker {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean shutdown;

    public static class ResourceReference extends WeakReference<Object> {
        public ResourceReference(Object resource, ReferenceQueue<Object> queue) {
            super(resource, queue);
        }
    }
}
