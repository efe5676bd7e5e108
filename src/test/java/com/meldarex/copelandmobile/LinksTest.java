/*
 * Sends routes to MainActivity and checks where each one opens. Fixed routes and openURL go to a
 * Custom Tab. openSimpleURL goes to SimpleWebView_activity, which loads the URL in its own WebView
 * and closes from the up button. customTab returns the started tab's data URL, so each assertion
 * compares only the address.
 */
package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.meldarex.copelandmobile.Main.MainActivity;
import com.meldarex.copelandmobile.Utility.SimpleWebView_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.AppUtils;

/** Links in a browser tab or in the app. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * Asserts that the route is handled and that the started intent is a Custom Tab view carrying
     * EXTRA_SESSION, then returns its URL.
     */
    private static String customTab(MainActivity activity, String route) {
        assertTrue(page(activity, "inappcopelandmobile://" + route));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        return intent.getDataString();
    }

    @Test
    public void routesOpenCustomTabs() {
        MainActivity activity = startMain();
        assertEquals(AppUtils.getLiveChatUrl(), customTab(activity, "livechat"));
        assertEquals("https://stage.portal.example/opi", customTab(activity, "opi"));
        assertEquals("https://select.portal.example/", customTab(activity, "selectonline"));
        assertEquals("https://apps.portal.example/mobile/EULA.html", customTab(activity, "eulaus"));
        // The US and the Europe EULA routes both lead to the same page.
        assertEquals("https://apps.portal.example/mobile/EULA.html", customTab(activity, "eulaeurope"));
        assertEquals("https://www.vendor.example/en-us/news/commercial-residential/covid-19", customTab(activity, "covid-F19"));
    }

    @Test
    public void openUrlKeepsFragmentAndPartsQuery() {
        MainActivity activity = startMain();
        // The #step2 fragment survives, so the route is not cut at '#'.
        assertEquals("https://docs.portal.example/guide#step2", customTab(activity, "openURL?URL=https://docs.portal.example/guide#step2"));
        // The &unit=2 stays part of the opened URL rather than being read as a second route
        // parameter.
        assertEquals("https://parts.portal.example/find?model=ZR1&unit=2", customTab(activity, "openURL?URL=https://parts.portal.example/find?model=ZR1&unit=2"));
        // A percent-encoded URL is decoded once before it is opened.
        assertEquals("https://docs.portal.example/a?b=c", customTab(activity, "openURL?URL=https%3A%2F%2Fdocs.portal.example%2Fa%3Fb%3Dc"));
    }

    @Test
    public void openSimpleUrlShowsInAppPageWithClose() {
        MainActivity activity = startMain();
        page(activity, "inappcopelandmobile://openSimpleURL?URL=https://docs.portal.example/faq#top");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebView_activity.class.getName(), intent.getComponent().getClassName());

        SimpleWebView_activity simple = start(SimpleWebView_activity.class, intent).get();
        WebView webView = simple.findViewById(R.id.simpleWebView);
        assertEquals("https://docs.portal.example/faq#top", shadowOf(webView).getLastLoadedUrl());
        // Navigating up reports the event as handled and finishes the activity.
        assertTrue(simple.onSupportNavigateUp());
        assertTrue(simple.isFinishing());
    }

    @Test
    public void simpleWebViewWithoutUrlShowsNotFoundPage() {
        // With no URL extra, the page falls back to a not-found address.
        SimpleWebView_activity simple = start(SimpleWebView_activity.class, new Intent()).get();
        WebView webView = simple.findViewById(R.id.simpleWebView);
        assertEquals("https://www.vendor.example/404", shadowOf(webView).getLastLoadedUrl());
    }
}
