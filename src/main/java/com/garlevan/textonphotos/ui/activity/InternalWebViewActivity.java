/*
 * Shows a web page in an AdvancedWebView, with the page address and toolbar title taken from
 * intent extras. onCreate sets up a back-arrow toolbar and loads the page. The pause, resume,
 * destroy and activity-result lifecycle methods are forwarded to the web view. Back presses finish
 * the activity only when the web view's shouldFinish allows it. Page callbacks hide the progress
 * bar one second after a page finishes, or at once on an error, after loading a bundled error
 * page.
 */
package com.garlevan.textonphotos.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.consent.util.LogDebug;
import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.view.AdvancedWebView;
import com.garlevan.textonphotos.view.CenteredToolbar;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.Preconditions;
import unnamed.UiUtils;
import unnamed.ViewIds2;

public final class InternalWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {
    public Bundle extras;
    public AdvancedWebView webView;
    /**
     * Maps view ids to looked-up views and is created on first use.
     */
    public HashMap cachedViews;

    /**
     * Returns a cached view when the map holds a non-null one. A null result from findViewById is
     * stored too, but it fails the cache check, so the next call looks the view up again.
     */
    public View _$_findCachedViewById(int id) {
        View view;
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        View cached = (View) this.cachedViews.get(id);
        if (cached != null) {
            view = cached;
        } else {
            view = findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_internal_webview);
        Intent intent = getIntent();
        Preconditions.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        // When the intent has no extras, everything below is skipped: no toolbar setup, no page,
        // and webView stays unset.
        if (extras != null) {
            this.extras = extras;
            // The address may be absent, in which case this is null.
            String url = extras.getString("fast_web_view_url");
            Toolbar toolbar = (CenteredToolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The action bar is set up only if setSupportActionBar produced one. The same bar is
            // fetched again for each setting and guarded each time.
            if (getSupportActionBar() != null) {
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                }
                supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setHomeButtonEnabled(true);
                }
                supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setHomeAsUpIndicator(R.drawable.ic_return_arrow);
                }
                supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(extras.getString("fast_web_view_title"));
                }
                if (toolbar == null) {
                    Preconditions.throwNpe();
                }
                // Applies the named font asset to the toolbar's child views, which include the
                // title set just above.
                UiUtils.INSTANCE.applyFontToChildren(this, toolbar, "fonts/HacenTunisiaLt.ttf");
            }
            if (toolbar != null) {
                // The navigation icon goes through onBackPressed, so the same shouldFinish check
                // decides whether the screen closes.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        InternalWebViewActivity.this.onBackPressed();
                    }
                });
            }
            // String.valueOf turns a null address into the text "null", which is then logged and
            // loaded.
            String pageUrl = String.valueOf(url);
            LogDebug.d("PRIVACY_POLICY_URL", pageUrl);
            View findViewById = findViewById(R.id.fast_web_view);
            Preconditions.checkExpressionValueIsNotNull(findViewById, "findViewById<AdvancedWebView>(R.id.fast_web_view)");
            this.webView = (AdvancedWebView) findViewById;
            // The activity registers itself, so the page and download callbacks below receive
            // events from the web view.
            this.webView.setListeners(this, this);
            this.webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView == null) {
            Preconditions.throwUninitializedPropertyAccessException("mWebView");
        }
        advancedWebView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView == null) {
            Preconditions.throwUninitializedPropertyAccessException("mWebView");
        }
        if (advancedWebView.shouldFinish()) {
            overridePendingTransition(R.anim.nothing, R.anim.trans_right_out);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView == null) {
            Preconditions.throwUninitializedPropertyAccessException("mWebView");
        }
        advancedWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPause() {
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView == null) {
            Preconditions.throwUninitializedPropertyAccessException("mWebView");
        }
        advancedWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDownloadStarted(String url, String suggestedFilename, String mimeType, long contentLength,
            String contentDisposition, String userAgent) {
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onResume() {
        super.onResume();
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView == null) {
            Preconditions.throwUninitializedPropertyAccessException("mWebView");
        }
        advancedWebView.onResume();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView == null) {
            Preconditions.throwUninitializedPropertyAccessException("mWebView");
        }
        // On any load error, the bundled error page replaces the content and the spinner is hidden.
        advancedWebView.loadUrl("file:///android_asset/error.html");
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds2.web_view_progress_bar);
        Preconditions.checkExpressionValueIsNotNull(progressBar, "web_view_progress_bar");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(String url) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ProgressBar progressBar = (ProgressBar) InternalWebViewActivity.this._$_findCachedViewById(ViewIds2.web_view_progress_bar);
                Preconditions.checkExpressionValueIsNotNull(progressBar, "web_view_progress_bar");
                progressBar.setVisibility(View.GONE);
            }
        }, 1000L);
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageStartedWithFavicon(String url, Bitmap favicon) {
    }
}
