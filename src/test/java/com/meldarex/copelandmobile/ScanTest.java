package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.meldarex.copelandmobile.Main.MainActivity;
import com.meldarex.copelandmobile.Models.ScannedCompressor;
import com.meldarex.copelandmobile.Utility.CustomCaptureActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import api.ApiManager;
import app.support.AppUtils;
import backend.BackendServer;
import callbacks.JsonResponseCallback;

/** The scanners, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private BackendServer backend;
    private MainActivity main;
    private Intent request;
    private ActivityController<?> screen;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // Every media file reports a length of 100 ms and no preparation delay, so the scan beep
        // can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = startMain();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With GPS and network both disabled, a serial scan starts with the location dialog that
        // serialScanner dismisses.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /** The scanner view hands a decoded code to the callback the screen registered with it. */
    private static void scan(Activity capture, String text, BarcodeFormat format) {
        read(capture, text, format);
        idle();
    }

    /**
     * Gets the private callback field of the BarcodeView by reflection and calls it with a result
     * that has no raw bytes or points. Unlike scan, it does not idle, so work the callback posts
     * stays queued.
     */
    private static void read(Activity capture, String text, BarcodeFormat format) {
        DecoratedBarcodeView view = capture.findViewById(R.id.zxing_barcode_scanner);
        BarcodeCallback callback = ReflectionHelpers.getField(view.getBarcodeView(), "callback");
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, format), null));
    }

    /** Runs the backend's answers so far: the app's requests are answered one after another. */
    private void answered() throws InterruptedException {
        // A one-element array lets the anonymous callback set a flag the lambda below reads.
        // Either answer, success or error, ends the wait.
        boolean[] last = {false};
        ApiManager.getInstance(main).lookupSerialNumber("", new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                last[0] = true;
            }

            @Override
            public void onError() {
                last[0] = true;
            }
        });
        waitFor(() -> last[0]);
    }

    /** Starts the screen MainActivity asked for. */
    private <T extends Activity> T capture(Class<T> type) {
        // Fails on a null intent if MainActivity started nothing, and fails if it started another
        // class. The screen gets a copy, so the stored request is the intent returnToMain answers.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        ActivityController<T> controller = start(type, new Intent(request));
        screen = controller;
        return controller.get();
    }

    /** The screen's result goes back to MainActivity. */
    private void returnToMain(Activity capture) {
        // The screen must have finished itself. Its result code and result intent, which may be
        // null, are delivered against the request capture stored.
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();

    }

    private static ScannedCompressor returned(Activity capture) {
        // Throws if the screen set no result intent.
        return (ScannedCompressor) shadowOf(capture).getResultIntent().getSerializableExtra("scannedCompressor");
    }

    /** The page asks for a serial scan; location is off, so the user continues without it. */
    private CustomCaptureActivity serialScanner(String route) {
        page(main, "inappcopelandmobile://" + route);
        // The location dialog's negative button continues without a position.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Answers the page's request for the model number before the scanner is taken.
        main.onModelNumberReturned("ZR36K3E-PFV");
        return capture(CustomCaptureActivity.class);
    }

    private static void assertDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unknown Serial Number", shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void simpleScanReturnsTrimmedUpperCase() {
        page(main, "inappcopelandmobile://simpleScan");
        CustomCaptureActivity capture = capture(CustomCaptureActivity.class);
        // Surrounding spaces and the newline are dropped and letters upper-cased, so "  ab12-cd
        // \n" reaches the page as AB12-CD.
        scan(capture, "  ab12-cd \n", BarcodeFormat.CODE_128);
        returnToMain(capture);
        assertEquals("javascript:(function() {ProcessUnitCaseScans('AB12-CD'); })()", lastUrl(main));
    }

    @Test
    public void cancelBackAndTorch() {
        page(main, "inappcopelandmobile://simpleScan");
        CustomCaptureActivity capture = capture(CustomCaptureActivity.class);
        TextView torch = capture.findViewById(R.id.torchButton);
        // Each click switches the torch and its label colour, on and then off. Cancel sends the
        // page an empty string, and back sets an empty simpleScanString extra.
        torch.performClick();
        assertEquals(capture.getColor(R.color.torchOn), torch.getCurrentTextColor());
        torch.performClick();
        assertEquals(capture.getColor(R.color.torchOff), torch.getCurrentTextColor());
        capture.findViewById(R.id.zxing_cancel_view).performClick();
        returnToMain(capture);
        assertEquals("javascript:(function() {ProcessUnitCaseScans(''); })()", lastUrl(main));

        page(main, "inappcopelandmobile://simpleScan");
        capture = capture(CustomCaptureActivity.class);
        capture.onBackPressed();
        assertEquals("", shadowOf(capture).getResultIntent().getStringExtra("simpleScanString"));

        // The camera fails: the scanner says so and closes with no result for the page.
        page(main, "inappcopelandmobile://simpleScan");
        String before = lastUrl(main);
        capture = capture(CustomCaptureActivity.class);
        CaptureManager manager = ReflectionHelpers.getField(capture, "captureManager");
        // Calls the capture manager's state listener as if the camera had failed. Confirming the
        // error dialog finishes the screen, and the page's last URL stays as it was.
        ReflectionHelpers.<CameraPreview.StateListener>getField(manager, "stateListener").cameraError(new RuntimeException("camera in use"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        returnToMain(capture);
        assertEquals(before, lastUrl(main));
    }

    @Test
    public void serialValidationScanSavesSerialAndAnswersPage() throws Exception {
        main.onUserIDReturned("tech-7");
        CustomCaptureActivity capture = serialScanner("scanSerialNumber");
        assertEquals("javascript:android.onModelNumberReturned(fnReturnModelNumber())", shadowOf(webView(main)).getLastLoadedUrl());
        // DataMatrix "AP-123 45S678" gives serial 12345 and scan type DataMatrix. The page then
        // gets an empty first argument and the serial, and the backend saves that serial with user
        // tech-7.
        scan(capture, "AP-123 45S678", BarcodeFormat.DATA_MATRIX);
        assertEquals("12345", returned(capture).serialNo);
        assertEquals("DataMatrix", returned(capture).scanType);
        returnToMain(capture);
        assertEquals("javascript:(function() {fnGetValidateSerialNoModelNo('', '12345'); })()", lastUrl(main));
        waitFor(() -> backend.savedCompressors().stream().anyMatch(saved -> saved.get("serialNo").getAsString().equals("12345")
                && saved.get("userID").getAsString().equals("tech-7")));
    }

    @Test
    public void serialRulesByRegionAndFormat() {
        CustomCaptureActivity capture = serialScanner("scanbarcode");
        // In the America region a QR serial is only upper-cased: 23a123456 becomes 23A123456.
        scan(capture, "23a123456", BarcodeFormat.QR_CODE);
        assertEquals("23A123456", returned(capture).serialNo);

        // Outside the America region, the model-Europe route keeps the DataMatrix AP12345S678
        // whole. The serial route rejects the same text as a QR code, keeps the screen open and
        // shows the invalid-scan message.
        AppUtils.setAmericaRegion(main, false);
        capture = serialScanner("scanmodeleurope");
        scan(capture, "AP12345S678", BarcodeFormat.DATA_MATRIX);
        assertEquals("AP12345S678", returned(capture).serialNo);

        capture = serialScanner("scanSerialNumber");
        scan(capture, "AP12345S678", BarcodeFormat.QR_CODE);
        assertFalse(capture.isFinishing());
        assertDialog(capture.getString(R.string.alertMessageInvalidSerialNumberScan));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DecoratedBarcodeView view = capture.findViewById(R.id.zxing_barcode_scanner);
        // Confirming the dialog puts the scanner's prompt back.
        assertEquals("Center the red line on the serial barcode or data matrix.", view.getStatusView().getText().toString());
        // The region change takes effect on the screen already open: DataMatrix P123S45S now gives
        // 123. On a new screen, S12P345 is kept whole.
        AppUtils.setAmericaRegion(main, true);
        scan(capture, "P123S45S", BarcodeFormat.DATA_MATRIX);
        assertEquals("123", returned(capture).serialNo);
        capture = serialScanner("scanSerialNumber");
        scan(capture, "S12P345", BarcodeFormat.DATA_MATRIX);
        assertEquals("S12P345", returned(capture).serialNo);
    }

    @Test
    public void jobSiteSerialScanLooksUpModel() throws Exception {
        // The job-site route sets isJobSiteSerialNumberScan. The screen finishes only after the
        // scan's work, so the test waits. The page gets the upper-cased serial, model ZP54K5E-TF5
        // rather than the ZR36K3E-PFV the page gave, and the ScanSN value.
        CustomCaptureActivity capture = serialScanner("scanJC?ScanSN=SN-4");
        assertTrue(capture.getIntent().getBooleanExtra("isJobSiteSerialNumberScan", false));
        scan(capture, "23a123456 ", BarcodeFormat.CODE_128);
        waitFor(capture::isFinishing);
        returnToMain(capture);
        assertEquals("javascript:(function() {fnSetScanModelNumber('23A123456', 'ZP54K5E-TF5', 'SN-4'); })()", lastUrl(main));
    }

    @Test
    public void jobSiteSerialErrorsShowUnknownSerial() throws Exception {
        String unknown = main.getString(R.string.alertMessageInvalidSerialNumber);
        CustomCaptureActivity capture = serialScanner("scanJC?ScanSN=SN-4");
        // An unknown serial keeps the screen open behind the unknown-serial dialog. "12345" shows
        // the same dialog after a single idle.
        scan(capture, "99Z999999", BarcodeFormat.CODE_128);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertDialog(unknown);
        assertFalse(capture.isFinishing());

        ShadowAlertDialog.reset();
        scan(capture, "12345", BarcodeFormat.CODE_128);
        assertDialog(unknown);

        // The user cancels while the lookup is pending; its answer finds the screen closed.
        ShadowAlertDialog.reset();
        // read does not idle, so the lookup is still pending when cancel is clicked. answered
        // delivers its answer, and no dialog appears.
        read(capture, "99Z999999", BarcodeFormat.CODE_128);
        capture.findViewById(R.id.zxing_cancel_view).performClick();
        answered();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        capture = serialScanner("scanJC?ScanSN=SN-4");
        ShadowAlertDialog.reset();
        // An API address the lookup cannot reach gives the same dialog as an unknown serial.
        pointApiAt("http://127.0.0.1:1/");
        scan(capture, "23A123456", BarcodeFormat.CODE_128);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertDialog(unknown);
        assertFalse(capture.isFinishing());
    }

    @Test
    public void validateScanAnswersWhetherLookupWorksOrNot() throws Exception {
        // The app starts with a last known position, which the page gets with the scan.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.7);
        fix.setLongitude(-84.2);
        fix.setTime(System.currentTimeMillis());
        // main is replaced by an activity started with the fix, and 39.7 and -84.2 reach the page
        // as strings.
        main = startMain(fix);
        for (String api : new String[]{backend.baseUrl(), "http://127.0.0.1:1/"}) {
            pointApiAt(api);
            page(main, "inappcopelandmobile://validateScan?scanModel=ZR1");
            CustomCaptureActivity2 capture = capture(CustomCaptureActivity2.class);
            scan(capture, " zr36k3e-pfv", BarcodeFormat.QR_CODE);
            waitFor(capture::isFinishing);
            returnToMain(capture);
            assertEquals("javascript:(function() {ProcessValidateScans('ZR36K3E-PFV', 'ZR1', 'QRCode', ' Android ','39.7', '-84.2'); })()", lastUrl(main));
        }
    }

    @Test
    public void modelScanIsSavedAndHandedBackByRegion() throws Exception {
        page(main, "inappcopelandmobile://imageUploadScan?lang=en&action=ScanQR&scanModel=1");
        CustomCaptureActivity2 capture = capture(CustomCaptureActivity2.class);
        // CODE_39 zs21kae-pfv reaches the page as ZS21KAE-PFV, and the backend saves it as
        // scannedModelNumber.
        scan(capture, "zs21kae-pfv", BarcodeFormat.CODE_39);
        returnToMain(capture);
        assertEquals("javascript:(function() {ProcessScannedModelNumber('ZS21KAE-PFV'); })()", lastUrl(main));
        // The screen is gone before its delayed pause of the camera view runs.
        screen.pause().stop().destroy();
        // Runs the main-looper tasks due within 300 ms, so the delayed pause runs against the
        // destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> backend.savedCompressors().stream().map(saved -> saved.get("scannedModelNumber").getAsString())
                .anyMatch("ZS21KAE-PFV"::equals));

        page(main, "inappcopelandmobile://whereToBuyAskLocation");
        // Once the user region is EU, the same scan goes to the page's EU function.
        main.onUserRegionReturned("EU");
        page(main, "inappcopelandmobile://imageUploadScan?lang=en&action=ScanQR&scanModel=1");
        capture = capture(CustomCaptureActivity2.class);
        scan(capture, "zs21kae-pfv", BarcodeFormat.CODE_39);
        returnToMain(capture);
        assertEquals("javascript:(function() {ProcessScannedModelNumberEU('ZS21KAE-PFV'); })()", lastUrl(main));
    }
}
