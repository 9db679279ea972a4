/*
 * Robolectric tests for AdHelper's interstitial countdown, listener delivery, offline behaviour,
 * native ads and banners. A per-key counter in AdvertisePreferences decides whether a call
 * continues at once or loads an interstitial. The ad loads observed here fail, and that failure
 * reaches callbacks only after the main looper is idled. The tests use this delay to tell an
 * immediate continuation from the ad path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.ads.consent.util.AdvertisePreferences;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private Activity activity;
    private AdHelper adHelper;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with AdConfig's unit ids and test mode left unset.
        adHelper = new AdHelper.AdHelperBuilder(activity)
                .setAppUnitId(AdConfig.Companion.getAppUnitId())
                .setBannerUnitId(AdConfig.Companion.getBannerUnitId())
                .setInterstitialUnitId(AdConfig.Companion.getInterstitialUnitId())
                .setNativeAdvancedUnitId(AdConfig.Companion.nativeAdvancedUnitId())
                .build();
    }

    /**
     * Each continuation appends "continue", so events.size() counts how many times the flow went
     * on.
     */
    private InterstitialCallback continuation() {
        return new InterstitialCallback() {
            @Override
            public void onContinue() {
                events.add("continue");
            }
        };
    }

    /**
     * A key never written reads as 1, as the check on "other" shows.
     */
    private int storedCount(String key) {
        return new AdvertisePreferences(activity).getAdCountPref(key);
    }

    @Test
    public void countdownContinuesAtOnceBelowTheThresholdAndAfterTheFailedAdAtIt() {
        // With threshold 3 and the counter at 1, the first call continues at once and raises the
        // counter to 2, and the second continues and raises it to 3.
        adHelper.loadInterstitialWithCountdown("tile", 3, continuation());
        assertEquals(1, events.size());
        assertEquals(2, storedCount("tile"));
        adHelper.loadInterstitialWithCountdown("tile", 3, continuation());
        assertEquals(2, events.size());
        assertEquals(3, storedCount("tile"));
        assertEquals(1, storedCount("other"));

        // At 3 the counter equals the threshold, so it resets to 1 and an ad load starts instead.
        // The continuation comes only after idling, once the load has failed.
        adHelper.loadInterstitialWithCountdown("tile", 3, continuation());
        assertEquals(1, storedCount("tile"));
        assertEquals(2, events.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, events.size());
    }

    @Test
    public void aCountAboveTheThresholdLoadsTheAdAndTestModeUsesTheTestIds() {
        // A count above the threshold, 5 against 3, also takes the ad path and resets the counter
        // to 1.
        new AdvertisePreferences(activity).setAdCountPref("over", 5);
        adHelper.loadInterstitialWithCountdown("over", 3, continuation());
        assertEquals(1, storedCount("over"));

        AdHelper.AdHelperBuilder builder = new AdHelper.AdHelperBuilder(activity);
        // With testMode set, the built helper uses the test rewarded unit id.
        builder.testMode = true;
        assertEquals(AdHelper.Companion.getREWARDED_UNIT_ID_TEST(), builder.build().getRewardedUnitId());
    }

    @Test
    public void aListenerOfOnlyClosedOrFinishedHearsTheFailedAd() {
        // Threshold 1 with an unset counter goes straight to the ad path. A listener overriding
        // only onAdFinished, or only onAdClosed, still hears the failure, in call order, after
        // idling.
        adHelper.loadInterstitialWithCountdown("done", 1, new AdListener() {
            @Override
            public void onAdFinished() {
                events.add("finished");
            }
        });
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        adHelper.loadInterstitialWithCountdown("save", 1, new AdListener() {
            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("finished", "closed"), events);
    }

    @Test
    public void offlineTheCountdownContinuesWithoutCounting() {
        // With no network and threshold 1, the call continues at once where online it would load
        // an ad, and the counter is left at 1.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        adHelper.loadInterstitialWithCountdown("tile", 1, continuation());
        assertEquals(1, events.size());
        assertEquals(1, storedCount("tile"));
    }

    @Test
    public void createAdShowsTheIndicatorThenReportsTheFailure() {
        LinearLayout container = new LinearLayout(activity);
        // createAd shows a loading indicator in the container at once. On failure it reports the
        // error code and empties the container.
        adHelper.createAd(container, NativeAdType.APP_INSTALL, new NativeAdCallback() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                events.add("failed " + errorCode);
            }
        }, com.google.android.ads.consent.R.layout.ad_medium_unified_native);
        assertTrue(container.getChildAt(0) instanceof AVLoadingIndicatorView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed 3"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadBannerAddsTheBannerToTheLayout() {
        LinearLayout layout = new LinearLayout(activity);
        // The banner view is added to the layout at once, before any load result, and the failure
        // arrives after idling.
        adHelper.loadBanner(layout, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                events.add("failed " + errorCode);
            }
        });
        assertEquals(1, layout.getChildCount());
        assertSame(adHelper.getBannerAdView(), layout.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed 3"), events);
    }
}
