/*
 * Checks how MainActivity hands links to other apps. Mail and phone links start send and dial
 * intents. Partner-app routes launch the app when the package manager knows it and otherwise offer
 * its store page. The rating, store and map routes start view intents. install registers
 * activities with Robolectric's package manager so the app's lookups find them, and next pops the
 * intents the activity started, in order.
 */
package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.DialogInterface;
import android.net.Uri;

import com.meldarex.copelandmobile.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Mail, phone, the partner apps, the stores and map directions. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    /**
     * Registers an activity with one intent filter for the given package. The class name includes
     * the action's hash, so calling install twice for one package with different actions yields
     * two separate activities.
     */
    private static void install(String packageName, String action, String category) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Start" + action.hashCode());
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mailAndPhoneOpenTheirApps() {
        MainActivity activity = startMain();
        // page returns true when the activity handles the URL itself instead of loading it.
        assertTrue(page(activity, "mailto:help@portal.example"));
        Intent mail = next(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@portal.example", mail.getDataString());
        assertTrue(page(activity, "tel:+18005551234"));
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+18005551234", dial.getDataString());
    }

    @Test
    public void installedBulletinsAppOpensWithTheSearch() {
        install("com.meldarex.aebulletin", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // A second activity answers the search action, so a query can be sent straight to it.
        install("com.meldarex.aebulletin", "com.meldarex.aebulletin.SEARCH_ACTIVITY", Intent.CATEGORY_DEFAULT);
        MainActivity activity = startMain();
        // The text after '?' becomes the SEARCH extra.
        page(activity, "inappcopelandmobile://aebulletins?ZP");
        Intent search = next(activity);
        assertEquals("com.meldarex.aebulletin.SEARCH_ACTIVITY", search.getAction());
        assertEquals("ZP", search.getStringExtra("SEARCH"));

        // Without a query, the app is launched through its main action.
        page(activity, "inappcopelandmobile://aebulletins");
        Intent launch = next(activity);
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        // A launch intent may name its target by package or by component, so either is accepted.
        assertEquals("com.meldarex.aebulletin", launch.getPackage() != null ? launch.getPackage() : launch.getComponent().getPackageName());
    }

    @Test
    public void installedPartnerAppIsLaunched() {
        install("com.emerson.whiterodgersconnect", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        MainActivity activity = startMain();
        page(activity, "inappcopelandmobile://WRMobile");
        assertEquals("com.emerson.whiterodgersconnect", next(activity).getComponent().getPackageName());
    }

    @Test
    public void missingPartnerAppLeadsToItsStorePage() {
        MainActivity activity = startMain();
        // Each pair is a route and the package it needs; none of these packages is installed here.
        for (String[] app : new String[][]{{"checkncharge", "com.emerson.checkncharge"}, {"WRMobile", "com.emerson.whiterodgersconnect"}, {"aebulletins", "com.meldarex.aebulletin"}}) {
            page(activity, "inappcopelandmobile://" + app[0]);
            // Nothing starts until the user agrees in the alert.
            assertNull(next(activity));
            AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
            install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // The positive button opens the web store page for that package.
            assertEquals("https://play.google.com/store/apps/details?id=" + app[1], next(activity).getDataString());
        }
    }

    @Test
    public void storePagesAndDirections() {
        MainActivity activity = startMain();
        page(activity, "inappcopelandmobile://rateapp");
        Intent rate = next(activity);
        assertEquals("market://details?id=com.meldarex.copelandmobile", rate.getDataString());
        // NO_HISTORY keeps the store out of the back stack.
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        page(activity, "inappcopelandmobile://CopelandMobile");
        assertEquals("market://details?id=com.meldarex.copelandmobile", next(activity).getDataString());

        // Both addresses are encoded as query values, so the & in "5 Oak & Elm" stays inside the
        // address.
        page(activity, "inappcopelandmobile://whereToBuyOpenMap?from=" + Uri.encode("1 Main St, Dayton") + "&to=" + Uri.encode("5 Oak & Elm"));
        Intent map = next(activity);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The directions URL re-encodes them, with + for spaces, %2C for the comma and %26 for the
        // ampersand.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=1+Main+St%2C+Dayton&destination=5+Oak+%26+Elm", map.getDataString());
    }
}
