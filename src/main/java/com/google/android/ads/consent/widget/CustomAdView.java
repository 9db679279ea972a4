/*
 * RelativeLayout that wraps a BannerLoader banner and forwards its configuration, lifecycle calls
 * and ad events. Every constructor sets the log tag and then creates the banner in initAd, so the
 * setters, loadAd and event forwarding all rely on mAdView being present. loadAd pushes the unit
 * id and size into the banner, requests an ad, and installs a listener that relays each event to
 * mAdMobListener when one is set and logs it under mTAG. demoView adds a grey placeholder reading
 * "Ads by Google".
 */
package com.google.android.ads.consent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.consent.R;
import com.google.android.ads.consent.util.LogDebug;

import unnamed.AdListener;
import unnamed.AdListenerBase;
import unnamed.AdRequest2;
import unnamed.AdSize;
import unnamed.BannerLoader;
import unnamed.Preconditions;

public final class CustomAdView extends RelativeLayout {
    /**
     * Created in initAd by every constructor; the methods below reach the banner through this
     * field.
     */
    public BannerLoader mAdView;
    /**
     * Size chosen by setAdSize or setAdViewSize; setAdSize stores it without passing it to the
     * banner.
     */
    public AdSize mBannerSize;
    /**
     * Optional receiver for banner events; when it is null, events are only logged.
     */
    public AdListener mAdMobListener;
    public String mAdUnitId;
    /**
     * Log tag, set to the class's full name in every constructor.
     */
    public String mTAG;

    private void initAd() {
        this.mAdView = new BannerLoader(this.getContext());
        // One params object is used for both this view and the banner: full width, with height
        // wrapping the content.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        BannerLoader adView = this.mAdView;
        if (adView == null) {
            Preconditions.throwNpe();
            throw null;
        } else {
            adView.setLayoutParams(lp);
            this.addView(this.mAdView);
        }
    }

    /**
     * Reads consent_unitSize and consent_unitId from the layout attributes; the array is recycled
     * even if reading fails.
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.consent_CustomAdView, 0, 0);

        try {
            int unitSize = typedArray.getInt(R.styleable.consent_CustomAdView_consent_unitSize, 0);
            // If consent_unitId is absent, its resource id falls back to 0, and getString(0)
            // throws Resources.NotFoundException.
            String unitId = context.getResources().getString(typedArray.getResourceId(R.styleable.consent_CustomAdView_consent_unitId, 0));
            Preconditions.checkExpressionValueIsNotNull(unitId, "context!!.resources.getS\u2026dView_consent_unitId, 0))");
            this.mAdUnitId = unitId;
            // Boxed to Integer here; a missing consent_unitSize reads as 0, which setAdSize maps
            // to BANNER.
            this.setAdSize(unitSize);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Adds a new placeholder on each call and returns it so the caller can remove it later.
     */
    public final View demoView() {
        Context context = this.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#D6D7D7"));
        Context ctx = this.getContext();
        TextView ads = new TextView(ctx);
        ads.setText("Ads by Google");
        ads.setGravity(Gravity.CENTER);
        // Height is 50dp converted to pixels and truncated to int; at density 2.0 that is 100px.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, context.getResources().getDisplayMetrics())));
        ads.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layout.addView(ads);
        this.addView(layout);
        return layout;
    }

    /**
     * Maps the consent_unitSize codes 1 to 5 to a banner size; any other code, such as 0, falls
     * back to BANNER.
     */
    private void setAdSize(Integer unitSize) {
        AdSize chosen;
        if (unitSize == null) {
            Preconditions.throwNpe();
            throw null;
        }

        switch(unitSize) {
        case 1:
            chosen = AdSize.BANNER;
            break;
        case 2:
            chosen = AdSize.SMART_BANNER;
            break;
        case 3:
            chosen = AdSize.LARGE_BANNER;
            break;
        case 4:
            chosen = AdSize.FULL_BANNER;
            break;
        case 5:
            chosen = AdSize.MEDIUM_RECTANGLE;
            break;
        default:
            chosen = AdSize.BANNER;
        }

        this.mBannerSize = chosen;
    }

    /**
     * Stores the id and passes it straight to the existing banner.
     */
    public final void setAdUnitId(String unitId) {
        this.mAdUnitId = unitId;
        BannerLoader adView = this.mAdView;
        if (adView == null) {
            Preconditions.throwNpe();
        }

        adView.setAdUnitId(this.mAdUnitId);
    }

    public final void setAdUnitId(int unitId) {
        Context context = this.getContext();
        Preconditions.checkExpressionValueIsNotNull(context, "context");
        // unitId is a string resource id, resolved to text before it is stored and forwarded.
        this.mAdUnitId = context.getResources().getString(unitId);
        BannerLoader adView = this.mAdView;
        if (adView == null) {
            Preconditions.throwNpe();
        }

        adView.setAdUnitId(this.mAdUnitId);
    }

    /**
     * Unlike setAdSize, this also hands the size to the banner.
     */
    public final void setAdViewSize(AdSize size) {
        this.mBannerSize = size;
        BannerLoader adView = this.mAdView;
        if (adView == null) {
            Preconditions.throwNpe();
        }

        adView.setAdSize(this.mBannerSize);
    }

    /**
     * pause, resume and destroy forward to the banner only when it exists, so without one they do
     * nothing.
     */
    public final void pause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }

    }

    public final void resume() {
        if (this.mAdView != null) {
            this.mAdView.resume();
        }

    }

    public final void destroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }

    }

    /**
     * The unit id and size passed here replace the banner's current settings but are not saved in
     * mAdUnitId or mBannerSize.
     */
    public final void loadAd(final AdRequest2 mAdRequest, final String mUnitId, AdSize mSize) {
        BannerLoader adView = this.mAdView;
        if (adView == null) {
            Preconditions.throwNpe();
        }

        adView.setAdUnitId(mUnitId);
        adView.setAdSize(mSize);
        adView.loadAd(mAdRequest);
        // Each callback runs the base behaviour, relays the event to mAdMobListener if one is set,
        // and then logs it; onAdFailedToLoad also passes on and logs the error code.
        adView.setAdListener(new AdListenerBase() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (CustomAdView.this.mAdMobListener != null) {
                    CustomAdView.this.mAdMobListener.onAdOpened();
                }

                LogDebug.d(CustomAdView.this.mTAG, "[loadCustomAdView(){\nonAdOpened()}]");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (CustomAdView.this.mAdMobListener != null) {
                    CustomAdView.this.mAdMobListener.onAdLoaded();
                }

                LogDebug.d(CustomAdView.this.mTAG, "[loadCustomAdView(){\nonAdLoaded()}]");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (CustomAdView.this.mAdMobListener != null) {
                    CustomAdView.this.mAdMobListener.onAdLeftApplication();
                }

                LogDebug.d(CustomAdView.this.mTAG, "[loadCustomAdView(){\nonAdLeftApplication()}]");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (CustomAdView.this.mAdMobListener != null) {
                    CustomAdView.this.mAdMobListener.onAdFailedToLoad(errorCode);
                }

                LogDebug.d(CustomAdView.this.mTAG, "[loadCustomAdView(){\nonAdFailedToLoad(" + errorCode + ")}]");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (CustomAdView.this.mAdMobListener != null) {
                    CustomAdView.this.mAdMobListener.onAdClosed();
                }

                LogDebug.d(CustomAdView.this.mTAG, "[loadCustomAdView(){\nonAdClosed()}]");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (CustomAdView.this.mAdMobListener != null) {
                    CustomAdView.this.mAdMobListener.onAdClicked();
                }

                LogDebug.d(CustomAdView.this.mTAG, "[loadCustomAdView(){\nonAdClicked()}]");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (CustomAdView.this.mAdMobListener != null) {
                    CustomAdView.this.mAdMobListener.onAdImpression();
                }

                LogDebug.d(CustomAdView.this.mTAG, "[loadCustomAdView(){\nonAdImpression()}]");
            }
        });
    }

    public CustomAdView(Context context) {
        super(context);
        this.mTAG = CustomAdView.class.getName();
        this.initAd();
    }

    public CustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTAG = CustomAdView.class.getName();
        this.initAd();
    }

    public CustomAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mTAG = CustomAdView.class.getName();
        this.initAd();
    }
}
