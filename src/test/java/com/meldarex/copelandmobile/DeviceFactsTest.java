/*
 * Drives MainActivity through the custom-scheme routes a page would load and the callbacks the
 * page answers with. It then checks either the javascript: URL the activity loads back into its
 * WebView or the static state the callback changes. Each test starts a fresh activity through
 * AppTestSupport, so the GUID test can also check what survives a second launch.
 */
package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;

import com.meldarex.copelandmobile.Main.MainActivity;
import com.meldarex.copelandmobile.Utility.CustomCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.AppUtils;

/** What the app tells the page about the device, and what the page tells the app. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {

    @Test
    public void guidIsMadeOnceAndKept() {
        MainActivity activity = startMain();
        page(activity, "inappcopelandmobile://cmguid");
        String first = lastUrl(activity);
        // The answer wraps a 36-character id of lowercase hex and dashes in a call to
        // fnGetDeviceGUID. Asking again, on the same activity and then on a newly started one,
        // must give the same string, so the id is kept beyond one activity.
        assertTrue(first, first.matches("javascript:\\(function\\(\\) \\{fnGetDeviceGUID\\('[0-9a-f-]{36}'\\); \\}\\)\\(\\)"));
        page(activity, "inappcopelandmobile://cmguid");
        assertEquals(first, lastUrl(activity));
        MainActivity again = startMain();
        page(again, "inappcopelandmobile://cmguid");
        assertEquals(first, lastUrl(again));
    }

    @Test
    public void appVersionIsAnswered() {
        MainActivity activity = startMain();
        page(activity, "inappcopelandmobile://GetNativeAppVersion");
        assertEquals("javascript:(function() {GetNativeAppVersionResponse('8.1.9','Native'); })()", lastUrl(activity));
    }

    @Test
    public void regionAndUserIdFromThePage() {
        MainActivity activity = startMain();
        assertTrue(AppUtils.isAmericaRegion(activity));
        // Spaces inside and around the value are ignored, so " E U " counts as EU.
        activity.onUserRegionReturned(" E U ");
        assertFalse(AppUtils.isAmericaRegion(activity));
        activity.onUserRegionReturned("NA");
        assertTrue(AppUtils.isAmericaRegion(activity));
        activity.onUserRegionReturned("EU");
        // A null region puts the app back to America, as the check after "EU" then null shows.
        activity.onUserRegionReturned(null);
        assertTrue(AppUtils.isAmericaRegion(activity));

        activity.onUserIDReturned("user-42");
        assertEquals("user-42", CustomCaptureActivity.userId);
    }

    @Test
    public void scannedMnsnIsEscaped() {
        MainActivity activity = startMain();
        // The static call still reaches the activity started just above. A single quote becomes
        // \', a backslash becomes \\, a newline becomes \n and % becomes \x25, so each value stays
        // one quoted argument of the script.
        MainActivity.processScannedMnsn("true", "ok", "QR", "1", "2", "en's", "g\\id", "line1\nline2", "100%", "ZR'1");
        assertEquals("javascript:(function() {ProcessScannedMNSN('true','ok','QR','1','2','en\\'s','g\\\\id','line1\\nline2','100\\x25','ZR\\'1'); })()",
                lastUrl(activity));
    }
}
