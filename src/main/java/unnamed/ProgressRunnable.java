/*
 * Ticks once a second to animate a loading label on a ComponentsActivity. Each tick bumps the
 * activity's retryCount, sleeps, then posts an update to the activity's handler. The update adds a
 * dot to the loading text view, or resets it to loadingText once its length exceeds
 * loadingTextLength. The counter is activity state written from this thread, and reaching 100
 * resets it to 0.
 */
package unnamed;

import android.widget.TextView;

import com.garlevan.textonphotos.ui.activity.ComponentsActivity;

public final class ProgressRunnable implements Runnable {
    public final ComponentsActivity activity;

    public ProgressRunnable(ComponentsActivity componentsActivity) {
        this.activity = componentsActivity;
    }

    @Override
    public final void run() {
        while (this.activity.retryCount < 100) {
            ComponentsActivity componentsActivity = this.activity;
            int count = componentsActivity.retryCount;
            componentsActivity.retryCount = count + 1;
            try {
                // Example: at 99 the increment gives 100, which is reset to 0, so the while
                // condition stays true and only an interrupt stops the loop.
                if (this.activity.retryCount == 100) {
                    ComponentsActivity current = this.activity;
                    current.retryCount = 0;
                }
                // Each tick is one second. An interrupt ends the run.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            this.activity.runOnUiThread(NoOpRunnable.INSTANCE);
            this.activity.handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Example with loadingText "Loading" and loadingTextLength 9: lengths run 7,
                    // 8, 9, 10. At 10 the check is true and the text resets, so at most three dots
                    // show.
                    if (ComponentsActivity.getLoadingTextView(ProgressRunnable.this.activity).getText().length() > ProgressRunnable.this.activity.loadingTextLength) {
                        TextView loadingTextView = ComponentsActivity.getLoadingTextView(ProgressRunnable.this.activity);
                        ComponentsActivity componentsActivity = ProgressRunnable.this.activity;
                        loadingTextView.setText(componentsActivity.loadingText);
                        return;
                    }
                    ComponentsActivity.getLoadingTextView(ProgressRunnable.this.activity).setText(String.valueOf(ComponentsActivity.getLoadingTextView(ProgressRunnable.this.activity).getText()) + '.');
                }
            });
        }
    }
}
