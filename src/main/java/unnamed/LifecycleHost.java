/*
 * Keeps a list of listeners and, once the framework's own onStart, onStop and onDestroy have run,
 * calls the matching method on each. Listeners override only the callbacks they need, since all
 * three default to doing nothing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that tells its listeners when it starts, stops and is destroyed.
 */
public class LifecycleHost extends AppCompatActivity {
    public abstract static class LifecycleListener {
        public void onHostStarted(LifecycleHost host) {
        }

        public void onHostStopped(LifecycleHost host) {
        }

        public void onHostDestroyed(LifecycleHost host) {
        }
    }

    public final List<LifecycleListener> listeners = new ArrayList<>();

    public void addLifecycleListener(LifecycleListener listener) {
        // A listener added twice is kept once, so it hears each event only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Iterates a copy so a listener may add or remove listeners, itself included, during the
        // callback without a ConcurrentModificationException.
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onHostStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onHostStopped(this);
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first, so listeners hear of the destroy after the activity has gone through
        // it.
        super.onDestroy();
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onHostDestroyed(this);
        }
    }
}
