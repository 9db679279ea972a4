/*
 * Tests the splash routing and the welcome screen. splashRoute builds a new SplashActivity, drains
 * the main looper and returns the short class name of the activity it started. The routing test
 * changes the agreement, the preference flags and the installed pack one at a time and checks the
 * route after each. The welcome tests press Accept offline and online, and they click the spans in
 * the acceptance text.
 */
package com.garlevan.textonphotos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestPack;
import com.google.android.ads.consent.util.UserConsentSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfig;
import unnamed.UiUtils;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The short class name is relative to the package, for example
        // ".ui.activity.MainActivity".
        return next.getComponent().getShortClassName();
    }

    /**
     * Writes both pack flags into the default shared preferences; once agreement is given, these
     * flags alone move the route from Welcome to Components.
     */
    private void setPackFlags() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("components_pack_downloaded", true).putBoolean("components_pack_verified", true).apply();
    }

    @Test
    public void splashRoutesByAgreementPackFlagsAndComponents() throws Exception {
        // State is cumulative: with nothing set the route is Welcome, with agreement alone still
        // Welcome, with agreement plus flags Components, and with the installed pack added Main.
        assertEquals(".ui.activity.WelcomeActivity", splashRoute());
        UserConsentSession.getInstance(context).setUserConfirmAgreement(true);
        assertEquals(".ui.activity.WelcomeActivity", splashRoute());
        setPackFlags();
        assertEquals(".ui.activity.ComponentsActivity", splashRoute());
        TestPack.install(context);
        assertEquals(".ui.activity.MainActivity", splashRoute());
    }

    private ClickableSpan span(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        // Returns the first clickable span covering the first character of the first occurrence of
        // text. The text must occur in the view, otherwise start is -1.
        int start = spanned.toString().indexOf(text);
        return spanned.getSpans(start, start + 1, ClickableSpan.class)[0];
    }

    @Test
    public void acceptOfflineShowsTheNoNetworkToast() {
        // A null active network makes the device look offline, so Accept must show the no-network
        // toast and start nothing.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnAccept).performClick();
        assertEquals(context.getString(R.string.no_network_found_txt), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void acceptOnlineOutsideTheEeaAgreesAndOpensComponents() {
        // Under Robolectric's default connected network, Accept must record agreement, start
        // ComponentsActivity with a one-entry PERMISSION_LIST, and finish.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserConsentSession.getInstance(context).isUserConfirmAgreement());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ComponentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((List<?>) next.getSerializableExtra("PERMISSION_LIST")).size());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theTermsLinkShowsTheAgreementAndThePrivacyLinkTheWebView() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView accept = welcome.findViewById(R.id.checkBoxAcceptText);
        // The terms span opens a dialog whose agreement text mentions the privacy policy label.
        span(accept, welcome.getString(R.string.terms_label)).onClick(accept);
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.valueAgreementMsg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(agreement.getText().toString().contains(welcome.getString(R.string.privacy_policy_label)));

        TextView plain = new TextView(welcome);
        plain.setText("no link here");
        // A link word missing from the text ("absent" in "no link here") must add no spans.
        UiUtils.INSTANCE.setClickableLinks(plain, new String[] {"absent"}, new ClickableSpan[] {span(accept, welcome.getString(R.string.terms_label))});
        assertEquals(0, ((Spanned) plain.getText()).getSpans(0, plain.length(), ClickableSpan.class).length);

        // The privacy span opens InternalWebViewActivity with the privacy policy URL in
        // fast_web_view_url.
        span(accept, welcome.getString(R.string.privacy_policy_label)).onClick(accept);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(InternalWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AdConfig.Companion.privacyPolicyUrl(), next.getStringExtra("fast_web_view_url"));
    }
}
