/*
 * Wraps WebView with JavaScript turned on and forwards WebViewClient page events and download
 * starts to one Listener given through setListeners. Every forward checks listener for null, so
 * events before setListeners are dropped. Errors are forwarded only for the main frame, so failing
 * subresources never reach the listener. shouldFinish lets a back press step through page history
 * before the screen closes.
 */
package com.garlevan.textonphotos.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports its pages' start, end and errors to a listener, and walks back its
 * history before letting its screen close.
 */
public class AdvancedWebView extends WebView {
    public interface Listener {
        void onPageStarted(String url);

        void onPageStartedWithFavicon(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadStarted(String url, String suggestedFilename, String mimeType, long contentLength,
                String contentDisposition, String userAgent);
    }

    public Activity activity;
    public Listener listener;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Both start callbacks fire for each page start, one without and one with the
                // favicon.
                if (listener != null) {
                    listener.onPageStarted(url);
                    listener.onPageStartedWithFavicon(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null && request.isForMainFrame()) {
                    // getDescription returns a CharSequence. String.valueOf turns it into a
                    // String, or "null" when it is null.
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                if (listener != null && request.isForMainFrame()) {
                    // HTTP errors reuse onPageError with the status code as errorCode, for example
                    // 404 with its reason phrase.
                    listener.onPageError(response.getStatusCode(), response.getReasonPhrase(), request.getUrl().toString());
                }
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (listener != null) {
                    // DownloadListener supplies no file name, so suggestedFilename is always null
                    // here.
                    listener.onDownloadStarted(url, null, mimeType, contentLength, contentDisposition, userAgent);
                }
            }
        });
    }

    public void setListeners(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** This view starts no activity for a result, so there is nothing to take back. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Goes back a page when there is one; true when there is none and the screen may close. */
    public boolean shouldFinish() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    public void onDestroy() {
        // After destroy the WebView must not be used again.
        destroy();
    }
}
