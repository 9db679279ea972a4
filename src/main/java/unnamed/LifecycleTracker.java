/*
 * Implements Glide's Lifecycle: the host calls onStart, onStop and onDestroy, and this records the
 * state and forwards it to every listener still added.
 */
package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Passes a host's start, stop and destroy on to the listeners added to it. */
public class LifecycleTracker implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so a listener nothing else refers to can be collected and drops out
     * without removeListener.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;
    public boolean destroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
        // A new listener at once hears the current state: destroyed wins over started, and a
        // tracker never started gives onStop.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void onStart() {
        started = true;
        // Iterates Glide's snapshot copy so listeners can add or remove themselves while being
        // called.
        for (LifecycleListener listener : com.bumptech.glide.util.Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    public void onStop() {
        started = false;
        for (LifecycleListener listener : com.bumptech.glide.util.Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        // destroyed is never reset, so any listener added afterwards gets onDestroy immediately.
        destroyed = true;
        for (LifecycleListener listener : com.bumptech.glide.util.Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }
}
