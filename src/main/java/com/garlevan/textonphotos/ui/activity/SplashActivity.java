/*
 * Picks the first screen after launch and then closes itself. Missing user consent, or either
 * component-pack flag absent from shared preferences, leads to WelcomeActivity. An empty
 * components folder leads to ComponentsActivity. Otherwise an interstitial is requested and
 * MainActivity opens when the ad closes or fails to load.
 */
package com.garlevan.textonphotos.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.ads.consent.util.UserConsentSession;

import java.io.File;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdListener;
import unnamed.AdSize;
import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.SharedPrefsUtil;
import unnamed.SplashConsentListener;

@SuppressWarnings("FieldCanBeLocal") public final class SplashActivity extends BaseActivity {

    public AdHelper adHelper;
    public File    cacheDir;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The folder named components, obtained through FileUtils; its file count decides whether
        // components still need fetching.
        cacheDir = FileUtils.INSTANCE.getFolder(this, "components");

        Class clazz;
        if (!UserConsentSession.Companion.getInstance(this).isUserConfirmAgreement())
            clazz = WelcomeActivity.class;
        else if (!SharedPrefsUtil.containsAll(
                this, new String[] {"components_pack_downloaded", "components_pack_verified"}
        ))
            clazz = WelcomeActivity.class;
        else if (cacheDir.listFiles().length == 0)
            clazz = ComponentsActivity.class;
        else {
            if (UserConsentSession.Companion.getInstance(this).isUserConfirmAgreement()) {
                AdHelper.AdHelperBuilder builder = new AdHelper.AdHelperBuilder();
                builder.context = this;
                builder.setAppUnitId(AdConfig.Companion.getAppUnitId());
                builder.setBannerUnitId(AdConfig.Companion.getBannerUnitId());
                builder.setInterstitialUnitId(AdConfig.Companion.getInterstitialUnitId());
                builder.adSize = AdSize.SMART_BANNER;
                adHelper = builder.build();

                if (adHelper != null) {
                    // The key is this class's name with a count of 1, and both the close and the
                    // load-failure callbacks route to MainActivity.
                    adHelper.loadInterstitialWithCountdown(
                            SplashActivity.class.getName(), 1, new AdListener() {
                                @Override public void onAdClosed() {
                                    openActivity(MainActivity.class);
                                }

                                @Override public void onAdFailedToLoad(int errorCode) {
                                    openActivity(MainActivity.class);
                                }
                            }
                    );
                }
            } else {
                requestConsent(new SplashConsentListener(this));
            }
            // Returns so that openActivity(clazz) below does not also run; clazz is never assigned
            // on this path.
            return;
        }
        openActivity(clazz);
    }

    /**
     * Back is ignored so that the splash cannot be left before routing.
     */
    @Override public void onBackPressed() {
        // Do nothing
    }

    /**
     * Finishes after starting the target so that back from the next screen does not return to the
     * splash.
     */
    public final void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        finish();
    }

}
