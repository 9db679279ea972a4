/*
 * Exercises the about screen's list, its link options sheet and clipboard row, the in-app web view
 * screen and the centred toolbar. Rows are tapped with real touch events after a forced layout, so
 * the list's own click handling runs. Dialogs and started activities are then read from
 * Robolectric's records. The web view test calls the client's callbacks by hand, since no page
 * actually loads.
 */
package com.garlevan.textonphotos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.view.AdvancedWebView;
import com.garlevan.textonphotos.view.CenteredToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Measures and lays out the list at exactly 1080x1920 before each tap. Without a layout no
     * view holder exists, and findViewHolderForAdapterPosition returns null.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Touching the row's centre keeps both events inside it.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same spot read as a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view runs its click from a message posted on touch-up, so the main looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLinkRowOpensTheOptionsAndTheInternalChoiceOpensTheWebView() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.about_recycler_view);
        // Position 3 is a link row and position 2 is the email row.
        assertEquals(6, list.getAdapter().getItemCount());

        tap(list, 3);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ListView options = findList(sheet.getWindow().getDecorView());
        // The first option is the in-app choice; it opens InternalWebViewActivity with the site's
        // URL and label.
        options.performItemClick(options.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternalWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(AdConfig.Companion.ourWebsiteUrl(), started.getStringExtra("fast_web_view_url"));
        assertEquals(activity.getString(R.string.our_website_label), started.getStringExtra("fast_web_view_title"));
    }

    @Test
    public void theEmailRowIsCopied() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        tap(activity.findViewById(R.id.about_recycler_view), 2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sampledev@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null if there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWebViewLoadsThePageShowsErrorHtmlOnAMissingOneAndBackWalksHistory() {
        String url = AdConfig.Companion.privacyPolicyUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternalWebViewActivity.class)
                .putExtra("fast_web_view_title", "Privacy").putExtra("fast_web_view_url", url);
        InternalWebViewActivity activity = Robolectric.buildActivity(InternalWebViewActivity.class, intent).setup().get();
        AdvancedWebView webView = activity.findViewById(R.id.fast_web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The shadow web view never finishes a load by itself, so the page-finished callback is
        // called directly.
        shadowOf((WebView) webView).getWebViewClient().onPageFinished(webView, url);
        // Idling one second of looper time also runs delayed main-thread work, not only work that
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.web_view_progress_bar).getVisibility());

        // A minimal main-frame GET for the page's own URL; this is the case that swaps in the
        // bundled error page.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        shadowOf((WebView) webView).getWebViewClient().onReceivedHttpError(webView, request,
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, new ByteArrayInputStream(new byte[0])));
        assertEquals("file:///android_asset/error.html", shadowOf(webView).getLastLoadedUrl());

        // With history, back steps the web view back once and keeps the screen. Without history,
        // back finishes the activity.
        shadowOf((WebView) webView).setCanGoBack(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf((WebView) webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLayoutTitleShowsInTheCentredTitle() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        CenteredToolbar toolbar = new CenteredToolbar(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.title, "About").build());
        assertEquals("About", toolbar.titleView.getText().toString());
    }
}
