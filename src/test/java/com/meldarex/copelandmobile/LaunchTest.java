/*
 * Follows MainActivity from launch. The portal search URL loads behind a splash screen and a
 * progress dialog, the splash gives way to the WebView, and finishing the page dismisses the
 * dialog and logs the app-open event and the updater. Other tests cover the offline alert, the
 * alert on a page error and the back key. Robolectric's WebView shadow fakes the history, reloads
 * and errors.
 */
package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.meldarex.copelandmobile.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.support.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsSplashThenPortal() {
        MainActivity activity = startMain();
        WebView webView = webView(activity);
        // The URL is loaded at once, while the WebView is still hidden and the progress dialog
        // shows.
        assertEquals(AppUtils.getSearchUrl(), lastUrl(activity));
        assertNotEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(latestDialog().isShowing());

        // 1500 ms of main-looper time is enough for the splash to end and the WebView to appear.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.splashScreen).getVisibility());

        // The shadow WebView fires no callbacks of its own, so onPageFinished is called by hand.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, AppUtils.getSearchUrl());
        assertFalse(latestDialog().isShowing());
        // The event name carries the app version with dots turned to underscores, so 8.1.9 becomes
        // 8_1_9.
        assertTrue(ShadowLog.getLogsForTag("AppEvents").stream().anyMatch(log -> log.msg.endsWith("app_open_android_version_8_1_9")));
        assertFalse(ShadowLog.getLogsForTag("AppUpdater").isEmpty());
    }

    @Test
    public void offlineLaunchAsksForInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no URL is loaded and the alert is shown instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = startMain();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Required", shadowOf(alert).getTitle().toString());
        assertNull(lastUrl(activity));
    }

    @Test
    public void pageErrorOffersReloadAndGoBack() {
        MainActivity activity = startMain();
        WebView webView = webView(activity);
        // -2 is passed as the error code; the test only needs some error.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", AppUtils.getSearchUrl());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Communication Error", shadowOf(alert).getTitle().toString());
        // The positive button reloads the page.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // Two history entries make canGoBack true, so the negative button of the next error alert
        // goes back.
        shadowOf(webView).pushEntryToHistory("https://apps.portal.example/mobile/first");
        shadowOf(webView).pushEntryToHistory("https://apps.portal.example/mobile/second");
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", AppUtils.getSearchUrl());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void backKeyGoesBackInWebViewHistory() {
        MainActivity activity = startMain();
        WebView webView = webView(activity);
        // The key listener has no getter, so it is read from View's private listener fields.
        View.OnKeyListener backKey = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history the key is not consumed, which leaves the back press to the activity.
        assertFalse(backKey.onKey(webView, KeyEvent.KEYCODE_BACK, back));

        shadowOf(webView).pushEntryToHistory("https://apps.portal.example/mobile/first");
        shadowOf(webView).pushEntryToHistory("https://apps.portal.example/mobile/second");
        assertTrue(backKey.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
