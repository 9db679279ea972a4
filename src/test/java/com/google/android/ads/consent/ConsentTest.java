/*
 * Robolectric tests for the ad-consent flow started by BaseActivity.requestConsent. They cover
 * when a stored status is answered directly and when a bottom-sheet dialog asks instead. They also
 * cover what each dialog button stores and reports, and how the settings screen changes a stored
 * choice. Every answer passes through one callback that appends to answers, so tests compare that
 * list. The debug-geography system property switches the flow into asking. Later tests cover the
 * toolbars, the gradient shape, link spans, preference keys and the network check from the same
 * package.
 */
package com.google.android.ads.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.ads.consent.preferences.UserConsentPreferences;
import com.google.android.ads.consent.ui.UserConsent;
import com.google.android.ads.consent.ui.UserConsentSettingsActivity;
import com.google.android.ads.consent.util.AdvertisePreferences;
import com.google.android.ads.consent.util.CheckNetwork;
import com.google.android.ads.consent.util.SpannableText;
import com.google.android.ads.consent.widget.CenteredToolbar;
import com.google.android.ads.consent.widget.CustomToolbar;
import com.google.android.ads.consent.widget.VectorDrawableShape;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConsentTest {
    /**
     * Entries arrive in call order; each is a ConsentStatus name or "error " followed by the
     * message.
     */
    private final List<String> answers = new ArrayList<>();

    private final BaseActivity.ConsentCallback callback = new BaseActivity.ConsentCallback() {
        @Override
        public void onConsentError(String error) {
            answers.add("error " + error);
        }

        @Override
        public void onConsentStatus(ConsentStatus status) {
            answers.add(status.name());
        }
    };

    @After
    public void tearDown() {
        // System properties and the static provider list outlive a single test in the same JVM, so
        // both are reset here.
        System.clearProperty("textonphotos.debugGeography");
        ConsentInformation.setAdProviders(Collections.<AdProvider>emptyList());
    }

    /**
     * Builds BaseActivity, asks for consent, then idles the paused main looper. That way any
     * posted work, such as showing the dialog or calling back, has run before the test asserts.
     */
    private BaseActivity requestConsent() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.requestConsent(callback);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private BottomSheetDialog consentDialog() {
        // getLatestDialog returns the most recently shown dialog, so this is called only after
        // requestConsent has shown the consent sheet.
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks, then idles the looper so dialog page swaps and callbacks happen before the next
     * assertion.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outsideTheEeaTheStoredStatusComesBackWithoutDialog() {
        // Without the debug-geography property, the stored status is reported as it is, even
        // UNKNOWN, and no dialog appears.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        requestConsent();
        assertEquals(Collections.singletonList("NON_PERSONALIZED"), answers);
        assertNull(ShadowDialog.getLatestDialog());

        answers.clear();
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.UNKNOWN);
        requestConsent();
        assertEquals(Collections.singletonList("UNKNOWN"), answers);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void inTheEeaAStoredChoiceIsNotAskedAgain() {
        // With the property set, a stored PERSONALIZED choice is still reported without asking
        // again.
        System.setProperty("textonphotos.debugGeography", "true");
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        requestConsent();
        assertEquals(Collections.singletonList("PERSONALIZED"), answers);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inTheEeaTheDialogAsksAndPersonalizedAgreeIsStored() throws Exception {
        System.setProperty("textonphotos.debugGeography", "true");
        // With the property set and nothing stored in this test, the dialog shows, and nothing is
        // reported until a button ends the flow.
        BaseActivity activity = requestConsent();
        BottomSheetDialog dialog = consentDialog();
        assertTrue(dialog.isShowing());
        assertTrue(answers.isEmpty());
        Button agree = dialog.findViewById(R.id.eu_consent_personalized_agree);
        assertEquals(activity.getString(R.string.consent_eu_consent_personalized_agree), agree.getText().toString());
        // Native graphics mode lets the screenshot render the dialog window's real pixels.
        screenshot(dialog.getWindow().getDecorView(), "consent_dialog");

        // Agreeing closes the dialog, reports and stores PERSONALIZED and records a personalized
        // date. The non-personalized date still reads "---", the value of an unset date.
        click(agree);
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("PERSONALIZED"), answers);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        UserConsentPreferences preferences = UserConsentPreferences.getInstance(activity);
        assertNotEquals("---", preferences.getUserConsentPersonalizedDate());
        assertEquals("---", preferences.getUserConsentNonPersonalizedDate());
    }

    @Test
    public void disagreeLeadsToNonPersonalizedAgreeAndBack() {
        System.setProperty("textonphotos.debugGeography", "true");
        BaseActivity activity = requestConsent();
        BottomSheetDialog dialog = consentDialog();
        // Disagree swaps the sheet to a second page, so the personalized agree button is no longer
        // found.
        click(dialog.findViewById(R.id.btn_eu_consent_disagree));
        assertNull(dialog.findViewById(R.id.eu_consent_personalized_agree));
        // Back returns to the first page, whose views do not include the non-personalized agree
        // button.
        click(dialog.findViewById(R.id.disagree_img_back));
        assertNull(dialog.findViewById(R.id.disagree_btn_non_personalized_agree));
        click(dialog.findViewById(R.id.btn_eu_consent_disagree));
        // Moving between pages reports nothing.
        assertTrue(answers.isEmpty());

        // The non-personalized agree button closes the dialog, reports and stores NON_PERSONALIZED
        // with a date. The ad request built afterwards carries the npa extra set to "1".
        click(dialog.findViewById(R.id.disagree_btn_non_personalized_agree));
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("NON_PERSONALIZED"), answers);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        assertNotEquals("---", UserConsentPreferences.getInstance(activity).getUserConsentNonPersonalizedDate());
        assertEquals("1", UserConsent.Companion.getInstance(activity).getAdMobRequest().getNetworkExtrasBundle().getString("npa"));
    }

    @Test
    public void whatDataIsUsedListsTheProviders() {
        System.setProperty("textonphotos.debugGeography", "true");
        // A single provider is registered, so exactly one link and one list row are expected.
        ConsentInformation.setAdProviders(Collections.singletonList(new AdProvider("1", "Provider One", "http://localhost/p1")));
        requestConsent();
        BottomSheetDialog dialog = consentDialog();
        TextView changeSetting = dialog.findViewById(R.id.eu_consent_change_setting);
        android.text.Spanned text = (android.text.Spanned) changeSetting.getText();
        // The change-setting text carries exactly one clickable span; calling its onClick directly
        // acts like a tap on the link.
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(changeSetting);
        shadowOf(Looper.getMainLooper()).idle();
        // The click shows a grid with one row per provider, labelled with the provider's name.
        android.widget.GridView list = dialog.findViewById(R.id.provider_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Provider One", ((TextView) row.findViewById(R.id.provider_name)).getText().toString());
    }

    @Test
    public void aFailureReachesOnConsentError() {
        // With no active network, requestConsent ends in a single onConsentError call instead of a
        // status.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        requestConsent();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("error "));
    }

    @Test
    public void settingsScreenUpdatesTheStoredChoice() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores a personalized choice and its date before the settings screen opens, so the
        // screen starts from that state.
        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
        UserConsentPreferences.getInstance(context).setUserConsentPersonalizedDate("01/02/2020 10:00:00");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Robolectric records the start request instead of launching it, so the intent is taken
        // from the host and the settings activity is built from it.
        UserConsentSettingsActivity.Companion.start(host, "http://localhost/privacy", "pub-1");
        Intent started = shadowOf(host).getNextStartedActivity();
        UserConsentSettingsActivity activity = Robolectric.buildActivity(UserConsentSettingsActivity.class, started).setup().get();

        CheckBox personalized = activity.findViewById(R.id.radio_btn_personalized_ads);
        CheckBox nonPersonalized = activity.findViewById(R.id.radio_btn_non_personalized_ads);
        Button update = activity.findViewById(R.id.btn_revoke_consent);
        // The stored choice starts checked, with its date shown through the
        // consent_personal_ads_date format, and update stays disabled before any change.
        assertTrue(personalized.isChecked());
        assertFalse(nonPersonalized.isChecked());
        assertEquals(activity.getString(R.string.consent_personal_ads_date, "01/02/2020 10:00:00"),
                ((TextView) activity.findViewById(R.id.tv_date_personalized_ads)).getText().toString());
        assertFalse(update.isEnabled());

        // Checking the other box unchecks the first, as in a radio group, and enables update.
        nonPersonalized.setChecked(true);
        assertFalse(personalized.isChecked());
        assertTrue(update.isEnabled());
        // Update asks for confirmation in an AlertDialog, and its positive button applies the
        // change.
        update.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The new choice is stored with a fresh date, which the screen then shows under
        // non-personalized ads.
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(context).getConsentStatus());
        String date = UserConsentPreferences.getInstance(context).getUserConsentNonPersonalizedDate();
        assertNotEquals("---", date);
        assertEquals(activity.getString(R.string.consent_personal_ads_date, date),
                ((TextView) activity.findViewById(R.id.tv_date_non_personalized_ads)).getText().toString());
        // Advancing the paused looper by one second lets delayed posts run, and afterwards update
        // is disabled again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(update.isEnabled());
    }

    @Test
    public void aLayoutTitleShowsInTheCentredTitleOfEitherToolbar() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A title attribute built as if from XML appears in the titleView of both toolbar classes.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Consent").build();
        assertEquals("Consent", new CustomToolbar(activity, attrs).titleView.getText().toString());
        assertEquals("Consent", new CenteredToolbar(activity, attrs).titleView.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void severalBackgroundColorsMakeAGradientFromRightToLeft() {
        // With red first and blue second, the right end (x 95) comes out red and the left end (x
        // 5) blue, so the first colour sits at the right.
        Drawable shape = VectorDrawableShape.Companion.setupShape(RuntimeEnvironment.getApplication())
                .backgroundColors(new int[] {Color.RED, Color.BLUE}).apply();
        Bitmap bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        shape.setBounds(0, 0, 100, 10);
        shape.draw(new Canvas(bitmap));
        assertTrue(Color.red(bitmap.getPixel(95, 5)) > 200);
        assertTrue(Color.blue(bitmap.getPixel(5, 5)) > 200);
    }

    @Test
    public void linksLandOnEachViewsOwnPhraseAndAMissingPhraseGetsNone() {
        Context context = RuntimeEnvironment.getApplication();
        TextView first = new TextView(context);
        first.setText("see the terms");
        TextView second = new TextView(context);
        second.setText("privacy first, then terms");
        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };
        // One phrase and one span apply to both views. "terms" begins at index 8 in "see the
        // terms" and at index 20 in "privacy first, then terms", so each view gets the span at its
        // own match.
        SpannableText.INSTANCE.makeMultiLinks(new TextView[] {first, second}, new String[] {"terms"}, new ClickableSpan[] {terms});
        assertEquals(8, ((Spanned) first.getText()).getSpanStart(terms));
        assertEquals(20, ((Spanned) second.getText()).getSpanStart(terms));

        TextView plain = new TextView(context);
        plain.setText("no link here");
        // A phrase missing from the text attaches nothing; getSpanStart returns -1 for a span that
        // is not attached.
        SpannableText.INSTANCE.makeLinks(plain, new String[] {"absent"}, new ClickableSpan[] {terms});
        assertEquals(-1, ((Spanned) plain.getText()).getSpanStart(terms));
    }

    @Test
    public void favoriteAndDownloadCountsAreKeptApart() {
        AdvertisePreferences preferences = new AdvertisePreferences(RuntimeEnvironment.getApplication());
        // Setting different values for the two counts shows they are stored under separate keys;
        // equal values could not tell.
        preferences.setFavoritePrefReloadLeftDrawer(3);
        preferences.setDownloadPrefReloadLeftDrawer(5);
        assertEquals(3, preferences.getFavoritePrefReloadLeftDrawer());
        assertEquals(5, preferences.getDownloadPrefReloadLeftDrawer());
    }

    @Test
    public void checkNetworkFollowsTheConnection() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network, so the check reads online until the active
        // network is cleared, and offline after.
        assertTrue(CheckNetwork.getInstance(context).isOnline());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(CheckNetwork.getInstance(context).isOnline());
    }

    /**
     * Draws the view into a bitmap of its current size and writes it as a PNG under
     * target/screens, relative to the working directory. The view must already be laid out,
     * because createBitmap rejects a zero width or height.
     */
    static void screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
