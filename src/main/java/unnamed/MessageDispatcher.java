/*
 * Background loop that blocks on the tracker's reference queue and forwards each dequeued
 * ResourceReference to the tracker's main handler as message 1. It runs until the tracker's
 * shutdown flag is set.
 */
package unnamed;

import android.os.Process;

public class MessageDispatcher
implements Runnable {
    public final ResourceReferenceTracker queue;

    public MessageDispatcher(ResourceReferenceTracker queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        // 10 is Android's background thread priority.
        Process.setThreadPriority(10);
        ResourceReferenceTracker tracker = this.queue;
        while (!tracker.shutdown) {
            try {
                // remove() blocks until a reference is enqueued, so shutdown is checked only
                // between references or after an interrupt.
                ResourceReferenceTracker.ResourceReference reference = (ResourceReferenceTracker.ResourceReference) tracker.referenceQueue.remove();
                tracker.mainHandler.obtainMessage(1, reference).sendToTarget();
            }
            catch (InterruptedException interruptedException) {
                // Restores the interrupt flag. The loop still exits only through shutdown.
                Thread.currentThread().interrupt();
            }
        }
    }
}
