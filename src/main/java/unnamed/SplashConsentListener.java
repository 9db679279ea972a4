/*
 * Handles the splash screen's consent result: both an error and a received status mark the user's
 * agreement as confirmed in the consent session and open MainActivity, so the app continues either
 * way.
 */
package unnamed;

import com.google.android.ads.consent.ConsentStatus;
import com.google.android.ads.consent.util.UserConsentSession;
import com.garlevan.textonphotos.ui.activity.MainActivity;
import com.garlevan.textonphotos.ui.activity.SplashActivity;

public final class SplashConsentListener implements BaseActivity.ConsentCallback {
    public final SplashActivity activity;

    @Override
    public void onConsentError(String reason) {
        // A null argument throws before the session is touched; throw null ensures the method
        // cannot return normally.
        if (reason == null) {
            Preconditions.throwParameterIsNull("reason");
            throw null;
        }
        UserConsentSession.Companion.getInstance(this.activity).setUserConfirmAgreement(true);
        this.activity.openActivity(MainActivity.class);
    }

    @Override
    public void onConsentStatus(ConsentStatus consentStatus) {
        if (consentStatus == null) {
            Preconditions.throwParameterIsNull("consentStatus");
            throw null;
        }
        UserConsentSession.Companion.getInstance(this.activity).setUserConfirmAgreement(true);
        this.activity.openActivity(MainActivity.class);
    }

    public SplashConsentListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
