/*
 * Runs an action while a progress dialog follows a host's lifecycle. Construction registers the
 * task as a listener, the dialog shows on host start and is dismissed on host stop. After the
 * action ends, even by exception, dismissRunnable is posted to the handler, which unregisters the
 * listener and dismisses the dialog if it has a window. On host destroy the same cleanup runs at
 * once and any pending posted copy is removed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

public class ProgressDialogTask extends LifecycleHost.LifecycleListener implements Runnable {
    public final Runnable action;
    public final ProgressDialog dialog;
    public final Handler handler;
    public final Runnable dismissRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Unregistering first stops a later start event from showing the dialog again.
            ProgressDialogTask.this.task.removeLifecycleListener(ProgressDialogTask.this);
            if (ProgressDialogTask.this.dialog.getWindow() != null) {
                ProgressDialogTask.this.dialog.dismiss();
            }
        }
    };
    public final LifecycleHost task;

    public ProgressDialogTask(LifecycleHost priorityOldTask, Runnable action, ProgressDialog progressDialog, Handler handler) {
        this.task = priorityOldTask;
        this.dialog = progressDialog;
        this.action = action;
        priorityOldTask.addLifecycleListener(this);
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.action.run();
        } finally {
            // Posting moves the dismissal to the handler's thread rather than the thread that ran
            // the action.
            this.handler.post(this.dismissRunnable);
        }
    }

    @Override // LifecycleHost.LifecycleListener
    public void onHostStarted(LifecycleHost host) {
        this.dialog.show();
    }

    @Override // LifecycleHost.LifecycleListener
    public void onHostDestroyed(LifecycleHost host) {
        this.dismissRunnable.run();
        // Dropping the pending post keeps the cleanup from running a second time after
        // destruction.
        this.handler.removeCallbacks(this.dismissRunnable);
    }

    @Override // LifecycleHost.LifecycleListener
    public void onHostStopped(LifecycleHost host) {
        this.dialog.dismiss();
    }
}
