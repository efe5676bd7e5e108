package com.meldarex.copelandmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.meldarex.copelandmobile.Main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.support.AppUtils;
import backend.BackendServer;

/** Plays the phone and the page for the tests: starts screens, hands URLs to the WebView client. */
public final class AppTestSupport {
    private static BackendServer backend;

    private AppTestSupport() {
    }

    /** The backend stand-in, started once, with the app's API setting pointed at it. */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        pointApiAt(backend.baseUrl());
        return backend;
    }

    public static void pointApiAt(String baseUrl) {
        AppUtils.preferences(RuntimeEnvironment.getApplication()).edit().putString("apiBaseUrl", baseUrl).commit();
    }

    /** MainActivity started; the user dismisses its start-up permission request, if any. */
    public static MainActivity startMain() {
        return startMain(null);
    }

    /** Started on a phone that knows where it last was, when lastKnown is given. */
    public static MainActivity startMain(Location lastKnown) {
        // FileProvider keeps the folders it shares from the first test; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        if (lastKnown != null) {
            LocationManager locations = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(lastKnown.getProvider(), true);
            shadowOf(locations).simulateLocation(lastKnown);
        }
        MainActivity activity = controller.setup().get();
        shadowOf(activity).clearNextStartedActivities();
        ShadowActivity.PermissionsRequest permissions = shadowOf(activity).getLastRequestedPermission();
        if (permissions != null) {
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                    ClassParameter.from(int.class, permissions.requestCode), ClassParameter.from(Intent.class, null));
            while (shadowOf(activity).getNextStartedActivityForResult() != null) {
                // the permission request is answered
            }
        }
        return activity;
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** The page navigates to url; true when the app took it over. */
    public static boolean page(MainActivity activity, String url) {
        WebView webView = webView(activity);
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        idle();
        return handled;
    }

    public static String lastUrl(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers from background threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Waits until the page is answered with a script that starts with the prefix. */
    public static String waitForScript(Activity activity, String prefix) throws InterruptedException {
        waitFor(() -> lastUrl(activity) != null && lastUrl(activity).startsWith("javascript:(function() {" + prefix));
        return lastUrl(activity);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
