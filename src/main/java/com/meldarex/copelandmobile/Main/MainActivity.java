/*
 * Hosts the app's web front end in a WebView and connects it to native features. The page
 * navigates to links in an in-app URL scheme, and shouldOverrideUrlLoading in createWebViewClient
 * routes each link by the text after "//" to a barcode scanner, the camera or a picker, a location
 * lookup, another app or a browser tab. Results come back later through onActivityResult, the Play
 * services location callbacks and the @JavascriptInterface methods, and each answer reaches the
 * page as a javascript: URL that calls a page function. The mode flags and scannedCompressor are
 * the shared state: a URL handler sets them before starting work, and reportLocationToWeb and
 * onActivityResult read them to choose which page function gets the result. A location lookup runs
 * in this order: connectLocationApi, then onConnected, then either onLocationChanged or a
 * 15-second timeout, then reportLocationToWeb.
 */
package com.meldarex.copelandmobile.Main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.meldarex.copelandmobile.CustomCaptureActivity2;
import com.meldarex.copelandmobile.R;
import com.meldarex.copelandmobile.Models.JobSiteAddressModel;
import com.meldarex.copelandmobile.Models.ScannedCompressor;
import com.meldarex.copelandmobile.Utility.CustomCaptureActivity;
import com.meldarex.copelandmobile.Utility.PDFView_activity;
import com.meldarex.copelandmobile.Utility.SimpleWebView_activity;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;

import api.JobSiteApi;
import app.support.AppUtils;
import app.support.InvoiceImageTask;
import app.support.PdfDownloadTask;
import app.support.UriFileResolver;
import callbacks.DownloadCallback;
import callbacks.JobSiteAddressCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.facebook.appevents.AppEventsLogger;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

import hotchemi.android.rate.AppRate;

/**
 * Every dialog built by createAlertDialog sends its button presses to this activity's onClick,
 * which tells the dialogs apart by comparing against the stored dialog fields. The GoogleApiClient
 * callbacks and LocationListener make the activity the receiver of connection and location events
 * for each client built in connectLocationApi.
 */
public class MainActivity extends BaseActivity implements DialogInterface.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    String pendingString = null;
    /**
     * Request code for openImagePicker. Its result is scaled, turned 90 degrees and sent to
     * ProcessImageStream as a JPEG data URL.
     */
    int pickImageRequestCode = 200;
    /**
     * Request code for openPhotoPicker, the gallery choice of the invoice chooser. Its result is
     * scaled and sent to ProcessInvoiceStream as PNG base64.
     */
    int pickPhotoRequestCode = 202;
    /**
     * Request code for openPdfPicker. It holds the same value, 1234, as
     * cameraPermissionRequestCode, so onActivityResult also runs requestLocation when a PDF pick
     * returns.
     */
    int pickPdfRequestCode = 1234;
    /**
     * Holds the last PDF uri chosen in openPdfPicker; onActivityResult resolves it to a File
     * before encoding it.
     */
    private Uri pendingFileUri;
    /**
     * Model text sent as the second argument of ProcessImageStream. It starts as "1" and is
     * replaced by the scanModel query parameter of an imageUploadScan or invoiceUploadScan link.
     */
    private String scanModel = "1";
    /**
     * Device coordinates as text. They stay "0.0" until requestLocation gets a cached fix, and
     * they go with image, invoice and validate-scan results. They are separate from the
     * coordinates that scannedCompressor gets from a live lookup.
     */
    private String latitude = "0.0";
    private String longitude = "0.0";
    /**
     * Mode flags. The URL handlers set these before they start a location lookup or a scan.
     * reportLocationToWeb checks isValidateSerial, then isCurrentLocation, isAddressFromDevice and
     * isCtsLocation in that order, and onActivityResult checks isValidateSerial and then
     * isJobSiteSerialNumberScan. Because the first true flag wins, a handler that switches modes
     * must clear the flags of the other modes.
     */
    private Boolean isCurrentLocation = false;
    private Boolean isAddressFromDevice = false;
    private Boolean isJobSiteSerialNumberScan = false;
    private Boolean isCtsLocation = false;
    /**
     * True only after a scanSerialNumber link. It makes the finished location step ask the page
     * for a model number instead of sending the location, and it makes a scan result go to
     * fnGetValidateSerialNoModelNo.
     */
    private Boolean isValidateSerial = false;
    /**
     * Sent as extras to the capture activities so they know which result extra to return:
     * simpleScanString, validateScanString or scannedCompressor.
     */
    private Boolean isSimpleScan = false;
    private Boolean isValidateScan = false;
    /**
     * ScanSN value from a scanJC link. It is echoed back as the third argument of
     * fnSetScanModelNumber once the scan result arrives.
     */
    private String scanSerialNumber = "";
    /**
     * FCName value from a JobSiteAddress link, passed to JobSiteApi together with the geocoded
     * coordinates.
     */
    private String jobSiteFcName = "";
    /**
     * scanModel value from a validateScan link, returned to the page with ProcessValidateScans.
     */
    private String scanModelNumber = "";
    /**
     * Both request codes are 123, but one is matched in onActivityResult and the other in
     * onRequestPermissionsResult, so they never reach the same branch.
     */
    private static int scanRequestCode = 123;
    private static int locationPermissionRequestCode = 123;
    /**
     * Used by the camera permission requests and by requestLocation's permission request.
     * onRequestPermissionsResult does not check this code, so granting either permission does not
     * restart the action that asked for it.
     */
    int cameraPermissionRequestCode = 1234;
    /**
     * Third argument of ProcessImageStream.
     */
    String platform = "android";
    /**
     * Replaced by a new client each time connectLocationApi runs. onConnected, the timeout task,
     * onLocationChanged and onRequestPermissionsResult all use whichever client was built last.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Collects one request's result. The location handlers create a fresh one, onLocationChanged
     * fills in the address and coordinates, and a scan result copies its scan fields into it. It
     * is null until the first such link, and onActivityResult checks for that.
     */
    ScannedCompressor scannedCompressor;
    /**
     * onClick compares the dialog it receives with these three fields to decide what a button
     * does, so each must hold the exact instance that was shown.
     */
    AlertDialog locationSettingsDialog;
    AlertDialog webErrorDialog;
    AlertDialog permissionDialog;
    /**
     * Both are created in onConnected for each lookup. onLocationChanged cancels the pending
     * timeout through them, so updates must never start anywhere except onConnected.
     */
    Runnable locationTimeoutTask;
    Handler locationHandler;
    SharedPreferences sharedPreferences ;
    /**
     * Cache-dir path of the photo the camera is asked to write, set in openCameraCapture and read
     * back when the result with request code 1555 arrives.
     */
    private String photoPath="";
    /**
     * Holds the most recent scan or invoice chooser dialog.
     */
    androidx.appcompat.app.AlertDialog currentDialog ;
    /**
     * Static copy of the WebView so that the static processScannedMnsn can reach the page. It is
     * set only at the end of onCreate's online branch, so it stays null when the app starts
     * offline.
     */
    static WebView webViewInstance;


    /**
     * ButterKnife fills these two views from the layout once the activity is bound.
     */
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.splashScreen)
    ImageView splashScreen;

    /**
     * Sets up logging and the WebView and loads the home page only when a network connection
     * exists. Otherwise it shows a one-button dialog whose press onClick does not match, so the
     * page is never loaded in that session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_main);

        // Debug mode plus the APP_EVENTS logging behavior makes the Facebook SDK log each app
        // event it records, including the two events below.
        FacebookSdk.setIsDebugEnabled(true);

        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        Log.e("FB_SDK_Main", "Initialized: "+ FacebookSdk.isInitialized());

        AppEventsLogger analytics = AppEventsLogger.newLogger(this);
        analytics.logEvent("app_open");
        // The dots of the version text become underscores, so "8.1.9" gives the event name
        // app_open_android_version_8_1_9. This text must change together with the version sent for
        // GetNativeAppVersion.
        analytics.logEvent("app_open_android_version_" + "8.1.9".replace(".", "_"));

        //Check network found
        if(AppUtils.isNetworkConnected(MainActivity.this)){

            //Get Location
            requestLocation();

            // A VmPolicy builder with no detect or penalty calls builds a policy that checks
            // nothing, and setting it replaces any VM policy that was active before.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            FirebaseDynamicLinks
                    .getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // The link data may be null if no link is found
                            if (pendingDynamicLinkData != null) {
                                pendingDynamicLinkData.getLink();
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("", "getDynamicLink:onFailure", e);
                        }
                    });

            //Setup WebView
            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setDomStorageEnabled(true);

            webView.getSettings().setGeolocationEnabled(true);

            // Geolocation permissions that the WebView keeps are stored under the app's private
            // files directory.
            webView.getSettings().setGeolocationDatabasePath(this.getFilesDir().getPath());

            webView.getSettings().setSupportMultipleWindows(true);
            // This static switch lets desktop developer tools inspect every WebView in the
            // process, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);

            // Exposes this activity to page scripts as window.android. Only the methods marked
            // @JavascriptInterface, onUserIDReturned, onUserRegionReturned and
            // onModelNumberReturned, can be called from the page.
            webView.addJavascriptInterface(this, "android");

            webView.setWebViewClient(createWebViewClient());
            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback){
                    // Grants geolocation to any origin that asks. The false third argument means
                    // the grant is not stored, so the prompt callback runs again on the next
                    // request.
                    callback.invoke(origin, true, false);
                }
            });

            applyOrientation();

            setupWebViewBackKey();

            // Programmatically implement a time out for the splash screen
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(WebView.VISIBLE);
                    splashScreen.setVisibility(ImageView.GONE);
                }

            },1500);

            //Load webpage
            loadHomePage();
            // AppRate counts launches through monitor and may then show its rating prompt;
            // AppUpdater checks the Play listing for a newer build.
            AppRate.with(this).monitor();
            AppRate.showRateDialogIfMeetsConditions(this);

            new AppUpdater(this).setUpdateFrom(UpdateFrom.GOOGLE_PLAY).start();

            // Set last, after the WebView is fully set up, so processScannedMnsn never sees a
            // half-configured view.
            webViewInstance = webView;
        }
        else {
            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
        }
    }

    /**
     * Masks screenLayout down to its size bits. Small and normal screens lock to portrait, large
     * and xlarge lock to landscape, and an undefined size falls back to portrait.
     */
    private void applyOrientation(){
        final int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayout) {
            // portrait for small and normal screens
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            // landscape for large and x-large screens
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * Back is consumed only on ACTION_DOWN and only when the WebView has history. With no history,
     * or on ACTION_UP, the listener returns false and the activity's normal back handling closes
     * the screen.
     */
    private void setupWebViewBackKey() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch(keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if(webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }

                return false;
            }
        });
    }

    /** load web url */
    public void loadHomePage(){
        // The progress dialog opened here is closed by onPageFinished.
        showProgressDialog();
        webView.loadUrl(AppUtils.getSearchUrl());
    }

    /**
     * Returns the client that sees every navigation the page makes. mailto: and tel: links open
     * the dialer or mail apps, links in the in-app scheme are handled natively, links starting
     * with "test" are dropped, and every other URL loads in the WebView.
     */
    private WebViewClient createWebViewClient(){
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("URL: " + url);
                // Runs for each finished page, including reloads started from the error dialog, so
                // the progress dialog from loadHomePage and from the location and download flows
                // is closed here as well.
                dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // isFinishing prevents a dialog from being shown on an activity that is already
                // closing. The dialog's Reload and Go Back buttons are handled in onClick.
                if(!isFinishing()) {
                    webErrorDialog = createAlertDialog(getString(R.string.alertTitleApplicationError), getString(R.string.alertMessageApplicationError), "Reload", "Go Back", false);
                    webErrorDialog.show();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
            }

            // Returns true when the link has been handled natively and false to let the WebView
            // load it. Every navigation first asks the page for its region and user ID, and the
            // answers return through onUserRegionReturned and onUserIDReturned.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // runOnUiThread runs the block at once when called on the UI thread, so these two
                // page calls are queued before the link itself is handled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:android.onUserRegionReturned(returnUserRegion())");
                        webView.loadUrl("javascript:android.onUserIDReturned(returnUserID())");
                    }
                });

                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                else if(url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                else if (url.startsWith("inappcopelandmobile")) {
                    super.shouldOverrideUrlLoading(view, url);

                    // The route key is everything after the first "//". Exact-match keys like this
                    // one match only links without a query: "…//scanbarcode" gives "scanbarcode",
                    // but "…//scanbarcode?x=1" matches nothing. Keys cut at "?" ignore the query,
                    // so "…//openURL?URL=…" gives "openURL".
                    if (url.substring(url.indexOf("//")+2, url.length()).equals("scanbarcode") || url.substring(url.indexOf("//")+2, url.length()).equals("scanmodeleurope") || url.substring(url.indexOf("//")+2, url.length()).equals("scanSerialNumber")) {
                        // Only scanSerialNumber sets the flag, so only that key makes the finished
                        // location step ask the page for a model number.
                        isValidateSerial = (url.substring(url.indexOf("//")+2, url.length()).equals("scanbarcode") || url.substring(url.indexOf("//")+2, url.length()).equals("scanmodeleurope")) ?  false :  true;
                        scannedCompressor = new ScannedCompressor();
                        sharedPreferences = getSharedPreferences(getString(R.string.PREFS), MODE_PRIVATE);

                        if(AppUtils.isNetworkConnected(MainActivity.this)){
                            isCurrentLocation = false;
                            isAddressFromDevice = false;
                            isJobSiteSerialNumberScan = false;
                            isCtsLocation = false;
                            isSimpleScan = false;
                            isValidateScan = false;
                            // If neither the network nor the GPS provider is on, the settings
                            // dialog is shown. Its Settings button opens the system location
                            // screen, and its Continue button reports to the page with no fresh
                            // fix. Otherwise connectLocationApi starts the lookup, which ends in
                            // onConnected.
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            // Check if enabled and if not send user to the GPS settings
                            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                locationSettingsDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue",  false);
                                locationSettingsDialog.show();
                            }
                            else{
                                connectLocationApi();
                            }
                        }
                        else {
                            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                        }
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).equals("simpleScan")) {
                        isCurrentLocation = false;
                        isAddressFromDevice = false;
                        isJobSiteSerialNumberScan = false;
                        isCtsLocation = false;
                        isValidateScan = false;
                        isSimpleScan = true;

                        if(AppUtils.isNetworkConnected(MainActivity.this)){
                            Intent i = new Intent(MainActivity.this, CustomCaptureActivity.class);
                            i.putExtra("isJobSiteSerialNumberScan", isJobSiteSerialNumberScan);
                            i.putExtra("isSimpleScan", isSimpleScan);
                            i.putExtra("isValidateScan", isValidateScan);
                            startActivityForResult(i, scanRequestCode);
                        }
                        else{
                            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                        }
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.indexOf("?") == -1? url.length() : url.indexOf("?")).equals("aebulletins")) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.meldarex.aebulletin");
                        if (launchIntent == null) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Open AE Bulletins")
                                    .setMessage("This action requires our AE Bulletins application. Would you like to install it?")
                                    .setNegativeButton("Cancel", null)
                                    .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent openPlayStore = new Intent(Intent.ACTION_VIEW);
                                            openPlayStore.setData(Uri.parse("market://details?id=com.meldarex.aebulletin"));
                                            if (openPlayStore.resolveActivity(getPackageManager()) == null) {
                                                openPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.meldarex.aebulletin"));
                                            }
                                            openPlayStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(openPlayStore);
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            Intent aeLaunchIntent = launchIntent;

                            // Only the first two characters of the query go into the SEARCH extra,
                            // so a query here needs at least two characters.
                            String search = Uri.parse(url).getQuery();
                            if (search != null) {
                                aeLaunchIntent = new Intent("com.meldarex.aebulletin.SEARCH_ACTIVITY");
                                aeLaunchIntent.putExtra("SEARCH", search.substring(0, 2));
                                // Falls back to the plain launch intent when the installed app has
                                // no activity for the search action.
                                if (aeLaunchIntent.resolveActivity(getPackageManager()) == null) {
                                    aeLaunchIntent = launchIntent;
                                }
                            }

                            aeLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(aeLaunchIntent);
                        }
                        return true;
                    }

                    else if (url.substring(url.indexOf("//")+2, url.indexOf("?") == -1? url.length() : url.indexOf("?")).equals("checkncharge")) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.emerson.checkncharge");
                        if (launchIntent == null) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Open Check & Charge")
                                    .setMessage("This action requires our Check & Charge application. Would you like to install it?")
                                    .setNegativeButton("Cancel", null)
                                    .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent openPlayStore = new Intent(Intent.ACTION_VIEW);
                                            openPlayStore.setData(Uri.parse("market://details?id=com.emerson.checkncharge"));
                                            if (openPlayStore.resolveActivity(getPackageManager()) == null) {
                                                openPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.emerson.checkncharge"));
                                            }
                                            openPlayStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(openPlayStore);
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(launchIntent);
                        }
                        return true;
                    }

                    else if (url.substring(url.indexOf("//")+2, url.indexOf("?") == -1? url.length() : url.indexOf("?")).equals("WRMobile")) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.emerson.whiterodgersconnect");
                        if (launchIntent == null) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Open -HomeComfort Connect")
                                    .setMessage("This action requires our HomeComfort Connect application. Would you like to install it?")
                                    .setNegativeButton("Cancel", null)
                                    .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent openPlayStore = new Intent(Intent.ACTION_VIEW);
                                            openPlayStore.setData(Uri.parse("market://details?id=com.emerson.whiterodgersconnect"));
                                            if (openPlayStore.resolveActivity(getPackageManager()) == null) {
                                                openPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.emerson.whiterodgersconnect"));
                                            }
                                            openPlayStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(openPlayStore);
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(launchIntent);
                        }
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).equals("livechat")) {

                        // Opens the live-chat address from AppUtils in a Custom Tab, outside the
                        // WebView, so the page keeps its state.
                        new CustomTabsIntent.Builder().build()
                                .launchUrl(MainActivity.this, Uri.parse(AppUtils.getLiveChatUrl()));
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).equals("opi")) {

                        // Fixed address opened in a Custom Tab, not in the WebView.
                        new CustomTabsIntent.Builder().build()
                                .launchUrl(MainActivity.this, Uri.parse("https://stage.portal.example/opi"));
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).equals("selectonline")) {

                        new CustomTabsIntent.Builder().build()
                                .launchUrl(MainActivity.this, Uri.parse("https://select.portal.example/"));
                        return true;

                    }  else if (url.substring(url.indexOf("//")+2, url.length()).equals("whereToBuyAskLocation")) {
                        isValidateSerial = false;

                        if(AppUtils.isNetworkConnected(MainActivity.this)){
                            isCurrentLocation = true;
                            isAddressFromDevice = false;
                            isJobSiteSerialNumberScan = false;
                            isCtsLocation = false;
                            scannedCompressor = new ScannedCompressor();
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                locationSettingsDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue", false);
                                locationSettingsDialog.show();
                            }
                            else{
                                connectLocationApi();
                            }
                        }
                        else {
                            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                        }
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).equals("rateapp")) {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.contains("?") == true ?  url.indexOf("?") :  url.length()).equals("whereToBuyOpenMap")) {
                        Intent intent = null;

                        Uri myUri = Uri.parse(url);

                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + URLEncoder.encode(myUri.getQueryParameter("from"), "UTF-8") + "&destination=" + URLEncoder.encode(myUri.getQueryParameter("to"), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                      startActivity(intent);

                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.contains("?") == true ?  url.indexOf("?") :  url.length()).equals("openDocument")) {
                        Uri myUri = Uri.parse(url);
                        String urlLink = myUri.getQuery();

                        urlLink = urlLink.substring(4);
                        if(urlLink.contains("https://") || urlLink.contains(".png")){
                            Uri uriUrl = Uri.parse(urlLink);

                            Intent 	pdfViewIntent = new Intent(MainActivity.this, PDFView_activity.class);
                            pdfViewIntent.putExtra("url", urlLink);
                            pdfViewIntent.putExtra("title" , uriUrl.getQueryParameter("PDF"));
                            startActivity(pdfViewIntent);

                        } else if (urlLink.contains("data:image/png")) {
                            String[] spliturl = urlLink.split("base64,");
                            new InvoiceImageTask(MainActivity.this).execute(spliturl[1]);
                        }
                        else if(urlLink.contains("base64")) {
                            // Both the success and failure callbacks below close this dialog; the
                            // failure callback also tells the user the download failed.
                            showProgressDialog();

                            // This will be a base64 string
                            String cut = myUri.getEncodedQuery();
                            // Uses the still-encoded query, so percent-escapes in the base64 text
                            // are kept as sent, and drops its first 32 characters.
                            cut = cut.substring(32);

                            PdfDownloadTask pdfDownloadAndOpenTask = new PdfDownloadTask(MainActivity.this, "TroubleshootingSummary.pdf", "Summary", cut,  new DownloadCallback() {
                                @Override
                                public void onFailure() {
                                    dismissProgressDialog();
                                    new AlertDialog.Builder(MainActivity.this)
                                            .setTitle("Download Failed")
                                            .setMessage("It appears the download failed. Please try again.")
                                            .setPositiveButton("Ok", null)
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                }

                                @Override
                                public void onSuccess() {
                                    dismissProgressDialog();
                                }
                            });
                            pdfDownloadAndOpenTask.execute(urlLink);
                        }
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.contains("?") == true ?  url.indexOf("?") :  url.length()).equals("openURL")) {
                        Uri myLink = Uri.parse(url);

                        Uri urlLink = Uri.parse(myLink.getQueryParameter("URL"));

                        if(myLink.getFragment() != null && myLink.getFragment().length() > 0){
                            urlLink = Uri.parse(urlLink.toString() + "#" + myLink.getFragment());
                        }
                        else if(myLink.getQuery().startsWith("URL=https://parts")){
                            urlLink = Uri.parse(myLink.getQuery().substring(4));
                        }

                        new CustomTabsIntent.Builder()
                                .build()
                                .launchUrl(MainActivity.this, urlLink);

                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.contains("?") == true ?  url.indexOf("?") :  url.length()).equals("openSimpleURL")) {
                        Uri myLink = Uri.parse(url);
                        Uri urlLink = Uri.parse(myLink.getQueryParameter("URL"));

                        if(myLink.getFragment() != null && myLink.getFragment().length() > 0)
                            urlLink = Uri.parse(urlLink.toString() + "#" + myLink.getFragment());

                        Intent simpleWebViewIntent = new Intent(MainActivity.this.getApplicationContext(), SimpleWebView_activity.class);
                        simpleWebViewIntent.putExtra("url", urlLink.toString());
                        startActivity(simpleWebViewIntent);

                        return true;

                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).equals("eulaus") || url.substring(url.indexOf("//")+2, url.length()).equals("eulaeurope")) {
                        new CustomTabsIntent.Builder()
                                .build()
                                .launchUrl(MainActivity.this, Uri.parse("https://apps.portal.example/mobile/EULA.html"));

                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).equals("covid-F19")) {
                        new CustomTabsIntent.Builder()
                                .build()
                                .launchUrl(MainActivity.this, Uri.parse("https://www.vendor.example/en-us/news/commercial-residential/covid-19"));

                        return true;
                    }
                    else if (url.substring(url.indexOf("//") + 2, url.contains("?") == true ? url.indexOf("?") : url.length()).equals("JobSiteAddress")) {

                        Uri myUri = Uri.parse(url);
                        jobSiteFcName = myUri.getQueryParameter("FCName");

                        if (AppUtils.isNetworkConnected(MainActivity.this)) {
                            isValidateSerial = false;
                            isCurrentLocation = false;
                            isAddressFromDevice = true;
                            isJobSiteSerialNumberScan = false;
                            isCtsLocation = false;
                            scannedCompressor = new ScannedCompressor();
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            // Check if enabled and if not send user to the GPS settings
                            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                locationSettingsDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue", false);
                                locationSettingsDialog.show();
                            } else {
                                connectLocationApi();
                            }
                        } else {
                            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                        }

                        return true;
                    }

                    else if (url.substring(url.indexOf("//") + 2, url.contains("?") == true ? url.indexOf("?") : url.length()).equals("scanJC")) {

                        Uri myUri = Uri.parse(url);
                        scanSerialNumber = myUri.getQueryParameter("ScanSN");

                        if (AppUtils.isNetworkConnected(MainActivity.this)) {
                            isValidateSerial = false;
                            isCurrentLocation = false;
                            isAddressFromDevice = false;
                            isJobSiteSerialNumberScan = true;
                            isCtsLocation = false;
                            isSimpleScan = false;
                            isValidateScan = false;
                            scannedCompressor = new ScannedCompressor();
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            // Check if enabled and if not send user to the GPS settings
                            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                locationSettingsDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue", false);
                                locationSettingsDialog.show();
                            } else {
                                connectLocationApi();
                            }
                        } else {
                            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                        }

                        return true;
                    }

                    else if (url.substring(url.indexOf("//") + 2, url.contains("?") == true ? url.indexOf("?") : url.length()).equals("validateScan")) {

                        Uri myUri = Uri.parse(url);

                        scanModelNumber = myUri.getQueryParameter("scanModel");
                        isCurrentLocation = false;
                        isAddressFromDevice = false;
                        isJobSiteSerialNumberScan = false;
                        isCtsLocation = false;
                        isSimpleScan = false;
                        isValidateScan = true;

                        if (AppUtils.isNetworkConnected(MainActivity.this)) {
                            Intent i = new Intent(MainActivity.this, CustomCaptureActivity2.class);
                            i.putExtra("isJobSiteSerialNumberScan", isJobSiteSerialNumberScan);
                            i.putExtra("isSimpleScan", isSimpleScan);
                            i.putExtra("isValidateScan", isValidateScan);
                            startActivityForResult(i, scanRequestCode);
                        } else {
                            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                        }

                        return true;
                    }

                    else if (url.substring(url.indexOf("//") + 2, url.contains("?") == true ? url.indexOf("?") : url.length()).equals("cmguid")) {

                        // An auth GUID is generated only once, when none exists, so the page gets
                        // the same value on every later cmguid request.
                        if (AppUtils.getJobDashboardAuthGuid(MainActivity.this) == null) {
                            AppUtils.generateAuthGuid(MainActivity.this);
                        }

                        webView.loadUrl("javascript:(function() {fnGetDeviceGUID('" + AppUtils.getJobDashboardAuthGuid(MainActivity.this) + "'); })()");

                        return true;
                    } else if (url.substring(url.indexOf("//") + 2, url.length()).equals("ctsAskLocation")) {
                        isValidateSerial = false;

                        if (AppUtils.isNetworkConnected(MainActivity.this)) {
                            isCurrentLocation = false;
                            isAddressFromDevice = false;
                            isJobSiteSerialNumberScan = false;
                            isCtsLocation = true;
                            scannedCompressor = new ScannedCompressor();
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                locationSettingsDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue", false);
                                locationSettingsDialog.show();
                            } else {
                                connectLocationApi();
                            }
                        } else {
                            createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                        }

                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).contains("imageUploadScan")) {
                        String lang = url.split("lang=")[1].split("&")[0];
                        String scanModel = "";
                        String action = "";
                        try
                        {
                            Uri myUri = Uri.parse(url);
                            scanModel = myUri.getQueryParameter("scanModel");
                            // The local scanModel hides the field, so the field is set explicitly;
                            // ProcessImageStream later sends the field's value.
                            MainActivity.this.scanModel = scanModel;
                            action = myUri.getQueryParameter("action");
                        }
                        catch(Exception ex) {
                            scanModel = "";
                        }
                        // handleScanRequest reads scanModel.length(), so a link with an action
                        // must also carry a scanModel parameter.
                        if (action != null) {
                            if (action.equals("Capture")) {
                                handleScanRequest(scanModel, 1);
                            } else if (action.equals("ScanQR")) {
                                handleScanRequest(scanModel, 0);
                            } else if (action.equals("Upload")) {
                                handleScanRequest(scanModel, 2);
                            }
                        } else {
                            showScanOptionsDialog("", lang);
                        }
                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).contains("invoiceUploadScan")) {
                        Uri myUri = Uri.parse(url);
                        scanModel = myUri.getQueryParameter("scanModel");

                        showInvoiceChooser();

                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).contains("CopelandMobile")) {
                        openPlayStore();

                        return true;
                    }
                    else if (url.substring(url.indexOf("//")+2, url.length()).contains("GetNativeAppVersion")) {
                        // Answers the page with the same version text that onCreate logs.
                        webView.loadUrl("javascript:(function() {GetNativeAppVersionResponse('" + "8.1.9" + "','" + "Native" + "'); })()");
                        return true;
                    }
                }

                else if(url.startsWith("test")){
                    // Any link starting with "test" is swallowed without loading.
                    return true;
                }
                else {
                    return false;
                }

                // A link in the in-app scheme whose key matches no branch still returns true, so
                // the WebView never tries to load it.
                return true;
            }
        };
    }

    /**
     * Static helper for the Cancel button of the scan options dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Picks labels through getDialogStrings by index: 0 camera, 1 scan, 2 gallery, 3 title, 4
     * cancel. With an empty model the list is labels 1 and 2, and choice 0 opens the camera while
     * choice 1 opens the gallery. With a model the list is labels 0 to 2, where choice 0 opens the
     * scanner, 1 the camera and 2 the gallery. The only call here passes an empty model.
     */
    private void showScanOptionsDialog(String scanModel, String lang) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        String[] strings = getDialogStrings(lang);
        builder.setTitle(strings[3]);

        String[] twoOptions = { strings[1], strings[2] };
        String[] threeOptions = { strings[0], strings[1], strings[2] };

        builder.setSingleChoiceItems(scanModel.length() > 0 ? threeOptions : twoOptions,-1, (dialog, which) -> {
            if (which == 0 && scanModel.length() > 0) {
                dialog.dismiss();
                if (AppUtils.isNetworkConnected(MainActivity.this)) {
                    Intent i = new Intent(MainActivity.this, CustomCaptureActivity.class);
                    i.putExtra("isJobSiteSerialNumberScan", false);
                    i.putExtra("isSimpleScan", false);
                    i.putExtra("isValidateScan", false);
                    startActivityForResult(i, scanRequestCode);
                } else {
                    createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
                }
            } else if (which == 0) {
                dialog.dismiss();
                // When the permission is missing, nothing opens, because hasCameraPermission
                // itself sends a request and the branches send another with the same code. After
                // granting, the user must choose again.
                if (hasCameraPermission()) {
                    openCameraCapture();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestCameraPermissionApi33();
                } else {
                    requestCameraPermissionLegacy();
                }
            } else if (which == 1 && scanModel.length() == 0) {
                dialog.dismiss();
                openImagePicker();
            } else if (which == 1 && scanModel.length() > 0) {
                dialog.dismiss();

                if (hasCameraPermission()) {
                    openCameraCapture();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestCameraPermissionApi33();
                } else {
                    requestCameraPermissionLegacy();
                }
            } else if (which == 2) {
                dialog.dismiss();
                openImagePicker();
            }
        });

        // Cancel only closes the dialog and leaves no pending request.
        builder.setNegativeButton(strings[4], (dialog, i) -> dismissDialog(dialog, i));

        currentDialog = builder.create();
        // An outside touch does not close the dialog; a choice or Cancel does.
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();
    }

    /**
     * Names the photo after the current time in yyyyMMdd_HHmmss form and puts it in the cache
     * directory. It shares that file through a FileProvider, whose authority string must match the
     * provider declared in the manifest, and asks the camera to write the full-size image there.
     * On the result with request code 1555, onActivityResult reads the file back through
     * photoPath.
     */
    private void openCameraCapture() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageName = timeStamp + ".jpg";
        photoPath = getCacheDir() + "/" + imageName;
        Uri photoURI = FileProvider.getUriForFile(
                this,
                "com.meldarex.copelandmobile",
                new File(photoPath)
        );

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, 1555);
    }

    /**
     * Option 0 with a model opens CustomCaptureActivity2, and option 0 without one opens the
     * camera. Option 1 without a model opens the gallery, and option 1 with one opens the camera.
     * Option 2 always opens the gallery. Traced from a link: action=Capture&scanModel=X gives
     * option 1 with a model, so the camera opens; action=Capture&scanModel= gives an empty model,
     * so the gallery opens.
     */
    private void handleScanRequest(String scanModel, int option)
    {
        if (option == 0 && scanModel.length() > 0)
        {
            if (AppUtils.isNetworkConnected(this))
            {
                Intent i = new Intent(this, CustomCaptureActivity2.class);
                i.putExtra("isJobSiteSerialNumberScan", false);
                i.putExtra("isSimpleScan", false);
                i.putExtra("isValidateScan", false);
                startActivityForResult(i, scanRequestCode);
            }
            else
                createAlertDialog(getString(R.string.alertTitleInternetConnection), getString(R.string.alertMessageInternetConnection), "OK", null, false).show();
        }
        else if(option == 0 && scanModel.length() == 0)
        {
            if (hasCameraPermission()) {
                openCameraCapture();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestCameraPermissionApi33();
            } else {
                requestCameraPermissionLegacy();
            }
        }
        else if(option == 1 && scanModel.length() == 0)
        {
            openImagePicker();
        }
        else if(option == 1 && scanModel.length() > 0)
        {
            if (hasCameraPermission()) {
                openCameraCapture();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestCameraPermissionApi33();
            } else {
                requestCameraPermissionLegacy();
            }
        }
        else if(option == 2)
        {
            openImagePicker();
        }
    }

    /**
     * Static entry that sends ten values, each escaped, in this order to the page's
     * ProcessScannedMNSN. It depends on webViewInstance, so onCreate must have taken its online
     * branch. Like any WebView call, it must run on the UI thread.
     */
    public static void processScannedMnsn(
            String isValidateSerial,
            String responseType,
            String hdrScanType,
            String x,
            String y,
            String locale,
            String guid,
            String location,
            String deviceType,
            String modelNumber
    )
    {
        webViewInstance.loadUrl("javascript:(function() {ProcessScannedMNSN('" + escapeJs(isValidateSerial) + "',"+
        "'" + escapeJs(responseType) + "',"+
        "'" + escapeJs(hdrScanType) + "',"+
        "'" + escapeJs(x) + "',"+
        "'" + escapeJs(y) + "',"+
        "'" + escapeJs(locale) + "',"+
        "'" + escapeJs(guid) + "',"+
        "'" + escapeJs(location) + "',"+
                "'" + escapeJs(deviceType) + "',"+
                "'" + escapeJs(modelNumber) + "'); })()");
    }

    /** Escapes a value for use inside a single-quoted JavaScript string literal */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again: a'b\c becomes a\'b\\c. "%" becomes \x25, so no raw percent sign
        // appears in the javascript: URL while the page string still holds one. A null input comes
        // back null, and string joining writes it as the text null.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("%", "\\x25");
    }

    /**
     * Document opens openPdfPicker and Gallery opens openPhotoPicker. There is no Cancel button
     * and an outside touch does nothing, so the back key is the only other way out.
     */
    private void showInvoiceChooser() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Choose Invoice");

        String[] twoOptions = { "Document", "Gallery" };

        builder.setSingleChoiceItems(twoOptions,-1, (dialog, which) -> {
            if (which == 0) {
                dialog.dismiss();
                openPdfPicker();
            } else if (which == 1) {
                dialog.dismiss();
                openPhotoPicker();
            }
        });

        currentDialog = builder.create();
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();
    }

    /**
     * Asks any app that supplies application/pdf content. onActivityResult resolves the chosen uri
     * to a File and sends the whole file as base64 to ProcessInvoiceStream with type pdf.
     */
    private void openPdfPicker()
    {
         Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Pdf"),  pickPdfRequestCode);
    }

    /**
     * Always returns five labels in this order: camera, scan, gallery, title, cancel. Callers
     * index into the array by these positions. The codes esp, pt, fc and ch pick translations, and
     * any other code gets English.
     */
    private String[] getDialogStrings(String lang) {
        if (lang.equals("esp")) { // Spanish
            return new String[] {
                    MainActivity.this.getString(R.string.CHOOSE_CAMERA_ESP),
                    MainActivity.this.getString(R.string.SCAN_QRCODE_BARCODE_ESP),
                    MainActivity.this.getString(R.string.CHOOSE_GALLERY_ESP),
                    MainActivity.this.getString(R.string.CHOOSE_IMAGE_ESP),
                    MainActivity.this.getString(R.string.CANCEL_ESP)
            };
        }
        else if (lang.equals("pt")) { // Portuguese
            return new String[] {
                    MainActivity.this.getString(R.string.CHOOSE_CAMERA_PT),
                    MainActivity.this.getString(R.string.SCAN_QRCODE_BARCODE_PT),
                    MainActivity.this.getString(R.string.CHOOSE_GALLERY_PT),
                    MainActivity.this.getString(R.string.CHOOSE_IMAGE_PT),
                    MainActivity.this.getString(R.string.CANCEL_PT)
            };
        }
        else if (lang.equals("fc")) { // French
            return new String[] {
                    MainActivity.this.getString(R.string.CHOOSE_CAMERA_FC),
                    MainActivity.this.getString(R.string.SCAN_QRCODE_BARCODE_FC),
                    MainActivity.this.getString(R.string.CHOOSE_GALLERY_FC),
                    MainActivity.this.getString(R.string.CHOOSE_IMAGE_FC),
                    MainActivity.this.getString(R.string.CANCEL_FC)
            };
        }
        else if (lang.equals("ch")) { // Chinese
            return new String[] {
                    MainActivity.this.getString(R.string.CHOOSE_CAMERA_CH),
                    MainActivity.this.getString(R.string.SCAN_QRCODE_BARCODE_CH),
                    MainActivity.this.getString(R.string.CHOOSE_GALLERY_CH),
                    MainActivity.this.getString(R.string.CHOOSE_IMAGE_CH),
                    MainActivity.this.getString(R.string.CANCEL_CH)
            };
        }
        else {
            return new String[] {
                    MainActivity.this.getString(R.string.CHOOSE_CAMERA_EN),
                    MainActivity.this.getString(R.string.SCAN_QRCODE_BARCODE_EN),
                    MainActivity.this.getString(R.string.CHOOSE_GALLERY_EN),
                    MainActivity.this.getString(R.string.CHOOSE_IMAGE_EN),
                    MainActivity.this.getString(R.string.CANCEL_EN)
            };
        }
    }

    /** Requests the camera permission when it is missing */
    private boolean hasCameraPermission() {
        // Returns false right after sending the request, so callers open nothing on this call. The
        // answer arrives with cameraPermissionRequestCode, which onRequestPermissionsResult
        // ignores.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA }, cameraPermissionRequestCode);
            return false;
        }

        return true;
    }

    /**
     * Asks for CAMERA alone with cameraPermissionRequestCode, exactly as
     * requestCameraPermissionLegacy does.
     */
    private void requestCameraPermissionApi33() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{ android.Manifest.permission.CAMERA },
                cameraPermissionRequestCode
        );
    }

    private void requestCameraPermissionLegacy() {
        ActivityCompat.requestPermissions(
                MainActivity.this,
                new String[]{ android.Manifest.permission.CAMERA },
                cameraPermissionRequestCode
        );
    }

    /** Dismisses the progress dialog on the UI thread */
    public void refreshWebView(){
        // Routing through runOnUiThread lets the location timeout, which runs on a background
        // HandlerThread, and the JobSiteApi callbacks close the dialog from their own threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * connect returns at once. The result arrives later in onConnected, onConnectionFailed or
     * onConnectionSuspended on this activity.
     */
    public void connectLocationApi() {
        /*
        Builds GoogleApiClient with access to the Location Services API
         */
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    /**
     * Fills latitude and longitude from the fused provider's cached fix. With neither fine nor
     * coarse location granted, it asks for both plus network state with
     * cameraPermissionRequestCode and reads nothing. The request codes make onActivityResult call
     * it again. A null cached fix leaves the earlier values, initially "0.0".
     */
    public void requestLocation() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MainActivity.this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_NETWORK_STATE
                    },
                    cameraPermissionRequestCode);
        }else {

            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {

                        // Joining with "" turns the double into text, so 45.5 becomes "45.5".
                        latitude = "" + location.getLatitude();
                        longitude = "" + location.getLongitude();
                    }
                }
            });
        }
    }

    /** Sending location information back to the webpage to do it's job */
    private void reportLocationToWeb(){

        // The serial-validation case asks the page for its model number. The page answers through
        // onModelNumberReturned, which opens the scanner with that model.
        if(isValidateSerial){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:android.onModelNumberReturned(fnReturnModelNumber())");
                    refreshWebView();
                }
            });
        }
        else{
            if(isCurrentLocation){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each flag is cleared inside the posted block, so a second report, such
                        // as one from a dialog's Continue button, falls through to the user-ID
                        // branch instead of sending the same result again.
                        isCurrentLocation = false;
                        webView.loadUrl("javascript:(function() {GetCurrentLocationZipcode('" + escapeJs(scannedCompressor.zipcode) + "', '" + scannedCompressor.latitude + "', '" + scannedCompressor.longitude + "','" + escapeJs(scannedCompressor.country) + "','" + escapeJs(scannedCompressor.countrycode) + "','" + escapeJs(scannedCompressor.city) + "','" + escapeJs(scannedCompressor.addressLines) +"','" + escapeJs(scannedCompressor.state) +"'); })()");
                        refreshWebView();
                    }
                });
            }
            else if(isAddressFromDevice) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isAddressFromDevice = false;
                        // Passes longitude before latitude, in that order. An empty list sends
                        // nothing to the page and only closes the progress dialog; a failure does
                        // the same.
                        JobSiteApi.getInstance(MainActivity.this).getJobSiteAddresses(jobSiteFcName, scannedCompressor.longitude, scannedCompressor.latitude, new JobSiteAddressCallback() {
                            @Override
                            public void onFailure() {
                                refreshWebView();
                            }

                            @Override
                            public void onSuccess(List<JobSiteAddressModel> jobSiteAddressModels) {
                                if (jobSiteAddressModels.size() > 0) {
                                    System.out.println(jobSiteAddressModels);
                                    String json = new Gson().toJson(jobSiteAddressModels);
                                    // The Gson JSON holds double quotes and may hold apostrophes,
                                    // so it is escaped before it goes into the single-quoted
                                    // argument.
                                    webView.loadUrl("javascript:(function() {fnGetAddressFromDevice('" + escapeJs(json) + "'); })()");
                                }
                                refreshWebView();
                            }
                        });

                    }
                });

            } else if(isCtsLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isCtsLocation = false;
                        webView.loadUrl("javascript:(function() {GetCurrentLocationZipcode_CTS('" + escapeJs(scannedCompressor.zipcode) + "', '" + scannedCompressor.latitude + "', '" + scannedCompressor.longitude + "'); })()");
                        refreshWebView();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no mode flag set, the page is only asked for its user ID, which
                        // onUserIDReturned stores for the capture activity.
                        webView.loadUrl("javascript:android.onUserIDReturned(returnUserID())");
                        refreshWebView();
                    }
                });
            }
        }
    }

    /** Creating any type of alertDialog */
    public AlertDialog createAlertDialog(String title, String message, String positiveButtonLabel, String negativeButtonLabel, Boolean isCancellable){
        // Both buttons send their presses to this activity's onClick, whatever the dialog. A null
        // label leaves that button off the dialog. With isCancellable false, only the buttons
        // close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(isCancellable);
        builder.setPositiveButton(positiveButtonLabel, this);
        builder.setNegativeButton(negativeButtonLabel, this);
        return builder.create();
    }

    /* Listener for onConnectionSuspended */
    @Override
    public void onConnectionSuspended(int code) {
        // A suspended connection ends the lookup: the progress dialog closes and the failure
        // dialog opens.
        refreshWebView();
        createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageFailedToFindLocation), "OK", null, false).show();
    }

    /* Listener for all Location Callbacks */
    @Override
    public void onLocationChanged(Location location) {
        // Runs on the location HandlerThread, the looper passed to requestLocationUpdates.
        // Cancelling the timeout and removing updates first means only this one fix is handled.
        locationHandler.removeCallbacks(locationTimeoutTask);
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

        if (location != null) {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // getFromLocation blocks on a network lookup; it runs here on the HandlerThread,
                // not on the UI thread. Only the first match is requested, and its locality
                // becomes the city, with the sub-admin area used when the locality is null.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses.size() > 0) {
                    scannedCompressor.city = addresses.get(0).getLocality() == null ? addresses.get(0).getSubAdminArea() : addresses.get(0).getLocality();
                    scannedCompressor.state = addresses.get(0).getAdminArea();
                    scannedCompressor.zipcode = addresses.get(0).getPostalCode();
                    scannedCompressor.country = addresses.get(0).getCountryName();
                    scannedCompressor.countrycode = addresses.get(0).getCountryCode();
                    scannedCompressor.addressLines = addresses.get(0).getAddressLine(0);
                    // The coordinates come from the fix itself, not from the address, so they are
                    // set even when the address lacks fields.
                    scannedCompressor.latitude = String.valueOf(location.getLatitude());
                    scannedCompressor.longitude = String.valueOf(location.getLongitude());
                    System.out.println("Location:" + String.valueOf(location.getLatitude()) + String.valueOf(location.getLongitude()));
                    reportLocationToWeb();
                } else {
                    refreshWebView();
                    createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageFailedToFindLocation), "OK", null, false).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                refreshWebView();
                createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageFailedToFindLocation), "OK", null, false).show();
            }
        } else {
            refreshWebView();
            createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageFailedToFindLocation), "OK", null, false).show();
        }
    }

    /* Listener for onConnectionFailed */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        refreshWebView();
        // Errors 1 to 3 can be resolved by the user through the Google Play services error dialog
        if (connectionResult.getErrorCode() != 1 && connectionResult.getErrorCode() != 2 && connectionResult.getErrorCode() != 3) {
            createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageFailedToFindLocation), "OK", null, false).show();
        } else {
            // The Play services error dialog lets the user repair the problem; its request code,
            // 9000, is not checked in onActivityResult.
            GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 9000).show();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        showProgressDialog();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            googleApiClient.disconnect();
            dismissProgressDialog();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
        }else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Check if enabled and if not send user to the GPS settings
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The providers may have been switched off after the link handler checked them, so
                // they are checked again here.
                refreshWebView();
                locationSettingsDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue", false);
                locationSettingsDialog.show();
            }
            else{

                locationTimeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        // Logic to handle when the location update fails or times out
                        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, MainActivity.this);

                        refreshWebView();

                        // The timeout shows the failure dialog only when scannedCompressor still
                        // has no coordinates, so a fix that arrives just in time produces no
                        // error.
                        if (TextUtils.isEmpty(scannedCompressor.longitude) || TextUtils.isEmpty(scannedCompressor.latitude)) {
                            createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageFailedToFindLocation), "OK", null, false).show();
                        }
                    }
                };

                //Setting a runnable, to handle the location updates later
                HandlerThread handlerThread = new HandlerThread("ProcessLocationDataThread");
                handlerThread.start();

                //Creating a runnable, so as to force remove from listener after 15secs
                Looper looper = handlerThread.getLooper();
                locationHandler = new Handler(looper);
                locationHandler.postDelayed(locationTimeoutTask, 15000);

                // Create the Location Request object, and
                // Begin looking for the Current Location of the user.
                LocationRequest locationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(15000) // 15 seconds, in milliseconds
                        .setFastestInterval(15 * 1000); // 15 seconds, in milliseconds

                // The timeout Runnable and onLocationChanged both run on this looper, so they
                // never run at the same moment, and whichever runs first removes the updates.
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this, looper);
            }
        }
    }

    //Request permissions results
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only location requests are handled here. A denial with no rationale to show, or a denial
        // of fine location, opens the dialog whose Settings button goes to the app's details page.
        // A grant, or an empty result from a cancelled prompt, reconnects the client, so
        // onConnected checks the permission again.
        if (requestCode == locationPermissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    permissionDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue",  false);
                    permissionDialog.show();
                }
                else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {
                    permissionDialog = createAlertDialog(getString(R.string.alertTitleLocationService), getString(R.string.alertMessageLocationService), "Settings", "Continue",  false);
                    permissionDialog.show();
                }
            } else {
                googleApiClient.connect();
            }
        }
    }

    //Javascript interface for user guid
    @JavascriptInterface
    public void onUserIDReturned(String userId) {
        // Called by the page from a WebView bridge thread. It stores the ID in a static field that
        // the capture activity reads.
        CustomCaptureActivity.userId = userId;
    }

    @JavascriptInterface
    public void onUserRegionReturned(String userRegion) {
        // Spaces are removed before comparing, so "E U" counts as EU. A null or any other value
        // marks the America region, which selects ProcessScannedModelNumber in onActivityResult.
        if (userRegion != null && userRegion.replace(" ", "").equals("EU")) {
            AppUtils.setAmericaRegion(this, false);
        }
        else {
            AppUtils.setAmericaRegion(this, true);
        }
    }

    //Open google play store to download app
    public void openPlayStore() {
        // Tries the store app first and falls back to the web store page when no app handles
        // market:.
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.meldarex.copelandmobile"));
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        } catch (android.content.ActivityNotFoundException e) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.meldarex.copelandmobile"));
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        }
    }

    void openImagePicker(){
        // The result with pickImageRequestCode is scaled, turned 90 degrees and sent to
        // ProcessImageStream.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*"});
        startActivityForResult(Intent.createChooser(intent, "Select Image/"),  pickImageRequestCode);
    }

    void openPhotoPicker() {
        // The result with pickPhotoRequestCode is scaled, encoded as PNG base64 without rotation
        // and sent to ProcessInvoiceStream.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),  pickPhotoRequestCode);
    }

    public void processImageStream(String value) {
        // Posts to the UI thread so it can be called from any thread. The data URL is inserted
        // without escaping, followed by scanModel, platform and the device coordinates, in that
        // order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:(function() {ProcessImageStream('" + value + "', '" + scanModel + "', '" + platform + "', '" + latitude + "', '" + longitude + "'); })()");
            }
        });
    }

    public void processInvoiceImageStream(String value) {
        // Sends raw PNG base64, with no data: prefix, tagged image. The PDF variant below differs
        // only in its tag, pdf.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:(function() {ProcessInvoiceStream('" + value + "','" + "android" +  "', '" + latitude + "', '" + longitude + "','image'); })()");
            }
        });
    }

    //process invoice pdf base64 stream data
    public void processInvoicePdfStream(String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:(function() {ProcessInvoiceStream('" + value + "','" + "android" +  "', '" + latitude + "', '" + longitude + "','pdf'); })()");
            }
        });
    }

    public String bitmapToPngBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect. NO_WRAP keeps the base64 on
        // one line inside the JavaScript string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    public String bitmapToJpegDataUrl(Bitmap bitmap, String type) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Always labels the data as image/jpeg, at quality 100, with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return "data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /** Getting activtyResult for Image upload, QRCode Scanning and GPS setting */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are checked by a series of separate ifs, not an else chain, so one result can
        // match several of them. Request code 1234 matches both this branch and the PDF branch.
        if (requestCode == cameraPermissionRequestCode) {
            requestLocation();
        }

        // Scan results are handled whenever data exists, whatever the resultCode.
        if (requestCode == scanRequestCode && data != null){
            if(data.hasExtra("scannedCompressor")){
                // Copies only the scan fields into the scannedCompressor made by the link handler,
                // so the address from an earlier lookup is kept. If no handler made one, only the
                // scanned model number is sent to ProcessScannedModelNumber.
                ScannedCompressor scannedCompressorType = (ScannedCompressor) data.getExtras().get("scannedCompressor");
                if(scannedCompressorType != null && scannedCompressor != null) {
                    scannedCompressor.scanType = scannedCompressorType.scanType;
                    scannedCompressor.scannedModelNumber = scannedCompressorType.scannedModelNumber;
                    scannedCompressor.modelNo = scannedCompressorType.modelNo;
                    scannedCompressor.serialNo = scannedCompressorType.serialNo;
                    scannedCompressor.searchType = scannedCompressorType.searchType;
                    scannedCompressor.isCopeland = scannedCompressorType.isCopeland;
                    scannedCompressor.searchByFlag = scannedCompressorType.searchByFlag;
                    scannedCompressor.latitude = scannedCompressorType.latitude;
                    scannedCompressor.longitude = scannedCompressorType.longitude;

                    if(isValidateSerial){
                        // The first argument is sent empty; the serial number goes second.
                        webView.loadUrl("javascript:(function() {fnGetValidateSerialNoModelNo('', '" + escapeJs(scannedCompressor.serialNo) + "'); })()");
                    }
                    else if(isJobSiteSerialNumberScan){
                        webView.loadUrl("javascript:(function() {fnSetScanModelNumber('" + escapeJs(scannedCompressor.serialNo) + "', '" + escapeJs(scannedCompressor.modelNo) + "', '" + escapeJs(scanSerialNumber) + "'); })()");
                    }
                    else {
                        // The region comes from onUserRegionReturned, which runs on every page
                        // navigation.
                        if (AppUtils.isAmericaRegion(this)) {
                            webView.loadUrl("javascript:(function() {ProcessScannedModelNumber('" + escapeJs(scannedCompressor.scannedModelNumber) + "'); })()");
                        } else {
                            webView.loadUrl("javascript:(function() {ProcessScannedModelNumberEU('" + escapeJs(scannedCompressor.scannedModelNumber) + "'); })()");
                        }
                    }
                }
                else {
                    webView.loadUrl("javascript:(function() {ProcessScannedModelNumber('" + escapeJs(scannedCompressorType.scannedModelNumber) + "'); })()");
                }
            }
            else if(data.hasExtra("simpleScanString")) {
                String scanSimpleStringData = (String) data.getExtras().get("simpleScanString");
                webView.loadUrl("javascript:(function() {ProcessUnitCaseScans('" + escapeJs(scanSimpleStringData) + "'); })()");
            }

            else if(data.hasExtra("validateScanString")) {
                String scanValidateStringData = (String) data.getExtras().get("validateScanString");
                // A validateScanString result must also carry scannedCompressorType, because its
                // scanType is read without a null check and inserted unescaped.
                ScannedCompressor scannedCompressorType = (ScannedCompressor) data.getExtras().get("scannedCompressorType");
                webView.loadUrl("javascript:(function() {ProcessValidateScans('" + escapeJs(scanValidateStringData) + "', '" + escapeJs(scanModelNumber) + "', '" + scannedCompressorType.scanType + "', ' Android ','" + escapeJs(latitude) + "', '" + escapeJs(longitude) + "'); })()");
            }
        }

        // The pickers and the camera send content only on RESULT_OK; a cancelled pick or photo
        // sends nothing to the page.
        if(resultCode == RESULT_OK){
            if(requestCode == pickImageRequestCode) {
                Uri uri = data.getData();
                if (uri != null) {
                    String extension = "";
                    try {
                        File chooserfile = new File(uri.getPath());
                        try {
                            extension = Files.probeContentType(chooserfile.toPath());
                        } catch (IOException io) {
                            io.printStackTrace();
                        }

                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                        // Larger images are cut down in steps by their longest side. Above 4000
                        // pixels they scale to 20%, so 4032x3024 becomes 806x604. Above 3000 they
                        // scale to 30%, so 3264x2448 becomes 979x734. Above 2000 they scale to
                        // 45%. The casts round down.
                        if (bitmap.getWidth() > 4000 || bitmap.getHeight() > 4000) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.2), (int) (bitmap.getHeight() * 0.2), true);
                        } else if (bitmap.getWidth() > 3000 || bitmap.getHeight() > 3000) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.30), (int) (bitmap.getHeight() * 0.30), true);
                        } else if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.45), (int) (bitmap.getHeight() * 0.45), true);
                        }

                        // Rotate the picked image by 90 degrees
                        Bitmap rotatedBitmap = rotateBitmap(bitmap, 90);

                        String base64String = bitmapToJpegDataUrl(rotatedBitmap, extension);
                        processImageStream(base64String);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Photo bitmap error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // The camera result carries no data; the photo is read from photoPath, which
            // openCameraCapture set.
            if(requestCode == 1555){
                File imgFile = new  File(photoPath);

                String extension = "";
                try {
                    extension = Files.probeContentType(imgFile.toPath());
                } catch (IOException io) {
                    io.printStackTrace();
                }

                if(imgFile.exists()){
                    // decodeFile returns null for a file it cannot decode, and the null checks
                    // below then show a toast instead of sending anything.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    try {
                        bitmap = rotateBitmapByExif(bitmap, photoPath);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    // After EXIF rotation, any side over 2000 pixels scales the photo to 25%, so
                    // 4000x3000 becomes 1000x750.
                    if (bitmap != null && (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000)) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.25), (int) (bitmap.getHeight() * 0.25), true);
                    }

                    if (bitmap != null) {
                        String base64String = bitmapToJpegDataUrl(bitmap, extension);
                        processImageStream(base64String);
                    } else {
                        Toast.makeText(MainActivity.this, "Failed to load image", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            //Invoice PDF
            if (requestCode == pickPdfRequestCode && resultCode == RESULT_OK) {
                    if (data != null) {
                        if (data.getData() != null) {
                            pendingFileUri = data.getData();
                            // UriFileResolver turns the content uri into a File so the whole file
                            // can be read and base64-encoded.
                            File file = new UriFileResolver().getFile(this, pendingFileUri);
                            String pdfBase64 = encodeFileBase64(file);
                            processInvoicePdfStream(pdfBase64);
                        }
                    }
            }

            //Invoice Image
            if(requestCode == pickPhotoRequestCode) {
                Uri uri = data.getData();
                if (uri != null) {

                    try {

                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                        if (bitmap.getWidth() > 4000 || bitmap.getHeight() > 4000) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.2), (int) (bitmap.getHeight() * 0.2), true);
                        } else if (bitmap.getWidth() > 3000 || bitmap.getHeight() > 3000) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.30), (int) (bitmap.getHeight() * 0.30), true);
                        } else if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.45), (int) (bitmap.getHeight() * 0.45), true);
                        }
                        // Invoice images keep the same size steps but are not rotated, and they go
                        // out as PNG base64.
                        String base64String = bitmapToPngBase64(bitmap);
                        processInvoiceImageStream(base64String);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Photo bitmap error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // super is called last so that fragments and other result listeners still receive every
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String encodeFileBase64(File file) {
        // The whole file is read into one array sized to its length. If opening or reading fails,
        // the exception is printed and the zero-filled array is still encoded. The DEFAULT flag
        // breaks the output with a newline every 76 characters, unlike the NO_WRAP output of the
        // bitmap encoders.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /** Listeners for positive and negative button clicks */
    @Override
    public void onClick(DialogInterface dialogInterface, int button) {

        // Identity decides the action. On the location dialog, Settings opens the system location
        // screen with request code 0, which onActivityResult does not handle, so the user must
        // start the action again after returning; Continue reports with the current flags. On the
        // web error dialog, Reload reloads and Go Back goes back. On the permission dialog,
        // Settings opens the app details page and Continue reports. Any other dialog only closes.
        if(dialogInterface.equals(locationSettingsDialog)){

            if (button == DialogInterface.BUTTON_POSITIVE){
                startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);

            } else {
                reportLocationToWeb();
            }
        }
        else if(dialogInterface.equals(webErrorDialog)){
            if (button == DialogInterface.BUTTON_POSITIVE){
                webView.reload();

            } else {
                webView.goBack();
            }
        }
        else if(dialogInterface.equals(permissionDialog)){
            if (button == DialogInterface.BUTTON_POSITIVE){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            } else {
                reportLocationToWeb();
            }
        }
    }

    /** Destroy Progress Dialog on destroy App */
    @Override
    public void onDestroy() {
        // Closing the progress dialog before super prevents its window from outliving the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /** GetScanModel in CustomCaptureActivity */
    @JavascriptInterface
    public void onModelNumberReturned(String modelNumber) {
        // Called by the page after reportLocationToWeb asks for the model number. It opens the
        // scanner with that model for serial validation and passes the current mode flags; the
        // result comes back with scanRequestCode.
        Intent i = new Intent(MainActivity.this, CustomCaptureActivity.class);
        i.putExtra("currentModelNoForSerialNoValidation", modelNumber);
        i.putExtra("isJobSiteSerialNumberScan", isJobSiteSerialNumberScan);
        i.putExtra("isSimpleScan", isSimpleScan);
        i.putExtra("isValidateScan", isValidateScan);
        startActivityForResult(i, scanRequestCode);
    }

    /**
     * Reads the EXIF orientation tag and turns the bitmap 90, 180 or 270 degrees to match. Normal,
     * undefined and mirrored orientations return the bitmap unchanged, and a missing file raises
     * the IOException to the caller.
     */
    public Bitmap rotateBitmapByExif(Bitmap bitmap, String filePath) throws IOException {
        ExifInterface ei = new ExifInterface(filePath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        Bitmap rotatedBitmap;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateBitmap(bitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateBitmap(bitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateBitmap(bitmap, 270);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                rotatedBitmap = bitmap;
        }

        return rotatedBitmap;
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap applies the matrix and shifts the result so the whole image fits, so a
        // 90-degree turn swaps the sides: 3000x4000 becomes 4000x3000. Filtering smooths the
        // result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void attachBaseContext(Context context) {
        Resources res = context.getResources();
        Configuration configuration = new Configuration(res.getConfiguration());
        // Fixing the font scale at 1.0 makes the page and dialogs ignore the system font-size
        // setting.
        configuration.fontScale = 1.0f;  //0.85 small size, 1 normal size, 1,15 big etc
        // DENSITY_DEVICE_STABLE is the device's built-in density, so the system display-size
        // setting also has no effect on this screen.
        configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        Context ctxWithFontScale = context.createConfigurationContext(configuration);
        super.attachBaseContext(ctxWithFontScale);
    }
}
