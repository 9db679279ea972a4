/*
 * Part of the stand-in for the Google Mobile Ads SDK (not served here): every load ends in a
 * "no fill" failure, posted to the main looper as the SDK answers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public interface Target {
        AdListenerBase listener();
    }

    public static void report(final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListenerBase listener = target.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdListenerBase.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
