/*
 * Runs the location routes. MainActivity asks for permission, checks that a provider is on, waits
 * for a fix on its own location thread, turns the fix into an address through Geocoder and loads
 * the result into the page as a script. setUp enables only GPS and loads one address into a shadow
 * Geocoder. Each test grants or refuses permission and feeds fixes through the LocationManager
 * shadow. The job-site tests check which sites reach the page, and the failure tests wait for the
 * not-found alert, which is raised from a background thread.
 */
package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.provider.Settings;

import com.meldarex.copelandmobile.Main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's location, its address, and the job sites near it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.GeocoderWithAddresses.class)
public class LocationTest {

    /** Robolectric's Geocoder keeps its addresses per instance; the app makes its own. */
    @Implements(Geocoder.class)
    public static class GeocoderWithAddresses {
        /**
         * Static, so every Geocoder the app creates returns the same list; setUp sets it before
         * each test.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    private MainActivity main;
    private LocationManager locations;

    @Before
    public void setUp() {
        main = startMain();
        locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS is on, and fix feeds GPS, so the app must pick that provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // One US address; its fields appear in the answer to whereToBuyAskLocation in a fixed
        // order.
        Address address = new Address(Locale.US);
        address.setPostalCode("45402");
        address.setLocality("Dayton");
        address.setAdminArea("OH");
        address.setCountryName("United States");
        address.setCountryCode("US");
        address.setAddressLine(0, "100 Main St");
        GeocoderWithAddresses.addresses = Collections.singletonList(address);
    }

    /** MainActivity leaves a location thread behind for each request: end them with the test. */
    @After
    public void tearDown() throws InterruptedException {
        // A thread left running would outlive the test and could post into the next one, so each
        // is quit and given up to five seconds to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && thread.getName().equals("ProcessLocationDataThread")) {
                ((HandlerThread) thread).quit();
                thread.join(5000);
            }
        }
    }

    private void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The fix is stamped with the current clock time and handed to the listeners for GPS.
     */
    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
    }

    /** The location-not-found alert, which MainActivity shows from its location thread. */
    private void waitForLocationNotFound() throws InterruptedException {
        // The message is compared through String.valueOf, since it may be null while another alert
        // is the latest one.
        String message = main.getString(R.string.alertMessageFailedToFindLocation);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void whereToBuyAndCtsGetTheAddress() throws Exception {
        grantLocation();
        page(main, "inappcopelandmobile://whereToBuyAskLocation");
        fix(39.7589, -84.1916);
        // The arguments run postal code, latitude, longitude, country name, country code,
        // locality, first address line and admin area. The coordinates are echoed as given, so
        // 39.7589 stays 39.7589.
        assertEquals("javascript:(function() {GetCurrentLocationZipcode('45402', '39.7589', '-84.1916','United States','US','Dayton','100 Main St','OH'); })()",
                waitForScript(main, "GetCurrentLocationZipcode("));

        page(main, "inappcopelandmobile://ctsAskLocation");
        fix(39.7, -84.2);
        // The CTS answer carries just the postal code and the coordinates.
        assertEquals("javascript:(function() {GetCurrentLocationZipcode_CTS('45402', '39.7', '-84.2'); })()",
                waitForScript(main, "GetCurrentLocationZipcode_CTS("));
    }

    @Test
    public void locationOffOffersSettingsOrContinue() {
        // With the only enabled provider off, the app asks the user before any permission step.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        page(main, "inappcopelandmobile://whereToBuyAskLocation");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Required", shadowOf(dialog).getTitle().toString());
        // The positive button opens the system location settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        page(main, "inappcopelandmobile://whereToBuyAskLocation");
        // The negative button sends the page an answer with all eight fields empty, so the page is
        // not left waiting.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("javascript:(function() {GetCurrentLocationZipcode('', '', '','','','','',''); })()", lastUrl(main));
    }

    @Test
    public void refusedPermissionShowsDialog() {
        // Permission was never granted here, so the route requests fine location first.
        page(main, "inappcopelandmobile://whereToBuyAskLocation");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A denial goes back through the normal result callback.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Required", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's own package.
        assertEquals("package:com.meldarex.copelandmobile", settings.getDataString());
    }

    @Test
    public void noFixIn15SecondsShowsLocationNotFound() throws Exception {
        grantLocation();
        page(main, "inappcopelandmobile://whereToBuyAskLocation");
        // Moving the clock forward 16 seconds passes the 15-second wait for a fix.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        waitForLocationNotFound();
        // A fix that arrives after the timeout must send no script to the page.
        fix(39.7589, -84.1916);
        idle();
        assertFalse(lastUrl(main).contains("GetCurrentLocationZipcode"));
    }

    @Test
    public void noAddressShowsLocationNotFound() throws Exception {
        // The geocoder finds nothing for the fix, which is reported the same way as a missing fix.
        GeocoderWithAddresses.addresses = Collections.emptyList();
        grantLocation();
        page(main, "inappcopelandmobile://ctsAskLocation");
        fix(0, 0);
        waitForLocationNotFound();
    }

    @Test
    public void jobSitesNearTheDeviceGoToThePage() throws Exception {
        // backend() from AppTestSupport is set up before the request; the fix lies near the sites
        // the next assertions expect.
        backend();
        grantLocation();
        page(main, "inappcopelandmobile://JobSiteAddress?FCName=Acme%20Cooling");
        fix(40.28, -84.15);
        String script = waitForScript(main, "fnGetAddressFromDevice(");
        // The sites are sent as a JSON array with P101 first, and it includes P100 and P102 but
        // not P200.
        assertTrue(script, script.startsWith("javascript:(function() {fnGetAddressFromDevice('[{\"placeId\":\"P101\""));
        assertTrue(script.contains("\"placeId\":\"P100\"") && script.contains("\"placeId\":\"P102\"") && !script.contains("P200"));
    }

    @Test
    public void noJobSitesSendsNothing() throws Exception {
        backend();
        grantLocation();
        page(main, "inappcopelandmobile://JobSiteAddress?FCName=Nobody");
        fix(40.28, -84.15);
        // Once the progress dialog closes the work is over, and with no sites for this name no
        // script was sent.
        waitFor(() -> !latestDialog().isShowing());
        assertFalse(lastUrl(main).contains("fnGetAddressFromDevice"));
    }
}
