/*
 * Runs a continuous barcode scanner and hands either the scanned text or a filled
 * ScannedCompressor back to the calling screen through setResult with resultCode. Intent extras
 * read in onCreate pick the mode. A simple scan returns the trimmed, upper-cased text. A job-site
 * scan sends a 9-character serial to ApiManager.lookupSerialNumber to get its model. The default
 * mode accepts a 9-character value or a data matrix that parseSerialString cuts down to a serial.
 * Each decode pauses the scanner: an invalid-serial dialog resumes it through onClick, a valid
 * result finishes the activity, and cancel and back both return an empty simpleScanString.
 */
package com.meldarex.copelandmobile.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.support.AppUtils;

import api.ApiManager;

import callbacks.DownloadCallback;
import callbacks.JsonResponseCallback;

import com.meldarex.copelandmobile.R;
import com.meldarex.copelandmobile.Main.BaseActivity;
import com.meldarex.copelandmobile.Models.ScannedCompressor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomCaptureActivity extends BaseActivity implements DialogInterface.OnClickListener {
    /**
     * Created in onCreate and released in onDestroy; the lifecycle methods below forward to it, so
     * it must exist before onResume runs.
     */
    private CaptureManager captureManager;
    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.torchButton)
    TextView torchButton;
    @BindView(R.id.zxing_cancel_view)
    TextView cancelView;
    /**
     * Filled for each scan and returned whole; it comes from the "userInfo" extra or is created
     * empty in the validate and model-number modes.
     */
    ScannedCompressor scannedCompressor;
    public String currentModelNo;
    AlertDialog alertDialog;
    private BeepManager beepManager;
    /**
     * The current scan after trimming and upper-casing; parseSerialString may shorten it, and an
     * empty string marks a rejected scan.
     */
    String scannedValue;
    /**
     * Reset to "NA" on each decode; it holds the text after the serial's 'S' from
     * parseSerialString, or the whole value for a 9-character scan in model-number mode.
     */
    String scanSuffix;
    /**
     * Passed to every setResult call here, whether a value is returned or the scan is cancelled.
     */
    public static int resultCode = 123;
    public static String defaultScanValue = "";
    /**
     * The user id the page hands to MainActivity.onUserIDReturned; saved scans carry it.
     */
    public static String userId;
    public Boolean simpleScan;
    public Boolean jobSiteScan;
    public Boolean validateScan;
    /**
     * The activity's own record of the torch state; it decides which way the button toggles and
     * which colour the button text takes.
     */
    private Boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);
        ButterKnife.bind(this);
        beepManager = new BeepManager(this);
        Intent startIntent = getIntent();
        // Only the first of userInfo, isValidateScan and currentModelNoForSerialNoValidation that
        // is present decides where scannedCompressor comes from; with none of them it stays null.
        if (startIntent.hasExtra("userInfo")) {
            scannedCompressor = (ScannedCompressor) startIntent.getExtras().get("userInfo");
        } else if (startIntent.hasExtra("isValidateScan")) {
            scannedCompressor = new ScannedCompressor();
            validateScan = (Boolean) startIntent.getExtras().get("isValidateScan");
        } else if (startIntent.hasExtra("currentModelNoForSerialNoValidation")) {
            scannedCompressor = new ScannedCompressor();
            currentModelNo = startIntent.getStringExtra("currentModelNoForSerialNoValidation");
        }
        if (startIntent.hasExtra("isJobSiteSerialNumberScan")) {
            jobSiteScan = (Boolean)getIntent().getExtras().get("isJobSiteSerialNumberScan");
        }
        if (startIntent.hasExtra("isSimpleScan")) {
            simpleScan = (Boolean)getIntent().getExtras().get("isSimpleScan");
        }

        // The same extras are read again so that validateScan and currentModelNo are still set
        // when userInfo, or each other, was supplied alongside them.
        if (startIntent.hasExtra("isValidateScan")) {
            validateScan = (Boolean)getIntent().getExtras().get("isValidateScan");
        }
        if (startIntent.hasExtra("currentModelNoForSerialNoValidation")) {
            currentModelNo = startIntent.getStringExtra("currentModelNoForSerialNoValidation");
        }

        // Continuous decoding keeps delivering results to barcodeCallback until
        // barcodeView.pause() is called, which the callback does on every hit.
        barcodeView.decodeContinuous(barcodeCallback);
        captureManager = new CaptureManager(this, barcodeView);
        // The CaptureManager also applies the scan options carried by the intent and restores any
        // saved state.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first keeps further decodes from reaching barcodeCallback while the
                // activity finishes.
                barcodeView.pause();
                Intent i = new Intent();
                // An empty string tells the caller that nothing was scanned; onBackPressed sends
                // the same result.
                i.putExtra("simpleScanString", "");
                setResult(resultCode, i);
                finish();
            }
        });
        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (torchOn) {
                    barcodeView.setTorchOff();
                    torchOn = false;
                    torchButton.setTextColor(getResources().getColor(R.color.torchOff));
                } else {
                    barcodeView.setTorchOn();
                    torchOn = true;
                    torchButton.setTextColor(getResources().getColor(R.color.torchOn));
                }
            }
        });
        // The hint stays until a scan replaces the status text with the scanned value, and onClick
        // puts it back after a dialog closes.
        showCenterHint();
    }
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                // Pausing at once keeps another decode from arriving while this one is checked or
                // looked up; only the dialog's onClick resumes scanning, since a valid result ends
                // the activity.
                barcodeView.pause();
                scannedValue = null;
                scanSuffix = "NA";
                beepManager.playBeepSoundAndVibrate();
                // For example " ab123 " becomes "AB123"; every mode below checks that normalised
                // text.
                scannedValue = result.getText().trim().toUpperCase();
                barcodeView.setStatusText(scannedValue);
                if(scannedValue.length() > 0) {

                    // Simple mode returns any non-empty text as it is, with no length or format
                    // check.
                    if (simpleScan) {
                        returnSimpleScanString();
                    } else if (jobSiteScan) {
                        // Job-site mode accepts only 9-character values: "123456789" goes to the
                        // lookup, while "12345678" is cleared and the invalid-serial dialog is
                        // shown.
                        if (scannedValue.length() == 9) {
                            scannedCompressor.scannedModelNumber = scannedValue.trim();
                            scannedCompressor.modelNo = scannedValue.trim();
                            scannedCompressor.scanType = AppUtils.mapBarcodeType(result.getBarcodeFormat().toString());
                            // The lookup is asynchronous, so the scanner stays paused until the
                            // response returns the compressor or a dialog is dismissed.
                            ApiManager.getInstance(getApplicationContext()).lookupSerialNumber(scannedValue, new JsonResponseCallback() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    try {
                                        // A ModelNumber of "NA" means the serial is unknown, shown
                                        // only while the screen is open, as in onError. Otherwise
                                        // the looked-up model replaces the scanned value in modelNo.
                                        if (jsonObject.getString("ModelNumber").equals("NA")) {
                                            if (!isFinishing()) {
                                                alertDialog = createAlertDialog(getString(R.string.alertTitleInvalidSerialNumber), getString(R.string.alertMessageInvalidSerialNumber), "OK", null, false);
                                                alertDialog.show();
                                            }
                                        } else {
                                            scannedCompressor.serialNo = scannedValue;
                                            scannedCompressor.modelNo = jsonObject.getString("ModelNumber");
                                            returnScannedCompressor();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError() {
                                    if (!isFinishing()) {
                                        alertDialog = createAlertDialog(getString(R.string.alertTitleInvalidSerialNumber), getString(R.string.alertMessageInvalidSerialNumber), "OK", null, false);
                                        alertDialog.show();
                                    }
                                }
                            });
                        } else {
                            scannedValue = "";
                            alertDialog = createAlertDialog(getString(R.string.alertTitleInvalidSerialNumber), getString(R.string.alertMessageInvalidSerialNumber), "OK", null, false);
                            alertDialog.show();
                        }
                    } else {
                        // Model-number mode keeps a 9-character value whole and also copies it to
                        // scanSuffix, parses a data matrix, and clears and rejects any other
                        // format.
                        if (currentModelNo != null && currentModelNo.length() > 0) {
                            if (scannedValue.length() == 9) {
                                scanSuffix = scannedValue;
                            } else if (result.getBarcodeFormat().equals(BarcodeFormat.DATA_MATRIX)) {
                                parseSerialString();
                                AppUtils.isAmericaRegion(getApplicationContext());
                            } else {
                                scannedValue = "";
                                alertDialog = createAlertDialog(getString(R.string.alertTitleInvalidSerialNumber), getString(R.string.alertMessageInvalidSerialNumberScan), "OK", null, false);
                                alertDialog.show();
                            }
                        } else if (result.getBarcodeFormat().equals(BarcodeFormat.DATA_MATRIX)) {
                            parseSerialString();
                            AppUtils.isAmericaRegion(getApplicationContext());
                        }
                        // The value is empty here only after a rejection above or when
                        // parseSerialString leaves no text between 'P' and 'S'; in that case
                        // nothing is returned.
                        if (scannedValue.length() > 0) {
                            // The same value fills scannedModelNumber, modelNo and serialNo;
                            // scanType is the library's format name mapped by
                            // AppUtils.mapBarcodeType.
                            scannedCompressor.scannedModelNumber = scannedValue.trim();
                            scannedCompressor.modelNo = scannedValue.trim();
                            scannedCompressor.scanType = AppUtils.mapBarcodeType(result.getBarcodeFormat().toString());
                            scannedCompressor.serialNo = scannedValue;
                            returnScannedCompressor();
                        }
                    }
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };
    // Takes the text between the first 'P' and the last 'S' as the serial; the text after that 'S' is the suffix.
    private void parseSerialString(){

        int position = 0;
        // Characters are stripped before any index is taken, so every position below refers to the
        // stripped text.
        scannedValue = AppUtils.stripSpecialChars(scannedValue);

        // Outside that region only the stripping applies, and scanSuffix keeps "NA".
        if (AppUtils.isAmericaRegion(getApplicationContext())) {

            position = scannedValue.lastIndexOf("S");
            int startSerialIndex = scannedValue.indexOf("P");

            if (position != -1 && startSerialIndex != -1) {
                // A trailing 'S' is skipped in favour of the one before it: "P123S45S" gives
                // position 4, so the suffix is "45S" and the serial is "123". If there is no
                // earlier 'S', lastIndexOf returns -1 and the value stays as stripped.
                if (position == scannedValue.length() - 1) {
                    position = scannedValue.lastIndexOf("S", position - 1);
                }
            }
            else{
                position = -1;
            }

            // If no usable 'S' is found, position stays -1 and the value is left as stripped, as it
            // is when that 'S' comes before the 'P'.
            if (position != -1) {
                // For "P12345S67", position is 6, so the suffix is "67" and the serial is
                // substring(1, 6), "12345".
                int suffixPosition = position + 1;
                if (suffixPosition < scannedValue.length()) {
                    scanSuffix = scannedValue.substring(suffixPosition);
                }

                if (startSerialIndex != -1) {
                    int serialPosition = startSerialIndex + 1;

                    // When the 'S' directly follows the 'P', serialPosition equals position and
                    // the serial becomes empty.
                    if (serialPosition <= position) {
                        scannedValue = scannedValue.substring(serialPosition, position);
                    }
                }
            }
        }
    }

    private void returnScannedCompressor() {
        // The result is set before finish so the caller receives the compressor. Because finish
        // only schedules closing, the save below still starts, and its callbacks run on an
        // activity that is already finishing.
        Intent i = new Intent();
        i.putExtra("scannedCompressor", scannedCompressor);
        setResult(resultCode, i);
        finish();
        ApiManager.getInstance(getApplicationContext()).saveScannedCompressor(scannedCompressor, new DownloadCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
    }
    private void returnSimpleScanString() {
        Intent i = new Intent();
        // The value is returned under the same key that cancel uses, so the caller reads one extra
        // in both cases.
        i.putExtra("simpleScanString", scannedValue);
        setResult(resultCode, i);
        finish();
    }
    private void showCenterHint(){

        barcodeView.setStatusText("Center the red line on the serial barcode or data matrix.");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the CaptureManager start and stop the camera together with
        // the activity.
        captureManager.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
        captureManager = null;
        barcodeView = null;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }
    /**
     * Both buttons report to this activity's onClick. Every call here passes null as the negative
     * text, so only the positive button is shown.
     */
    public AlertDialog createAlertDialog(String _title, String _message, String _positiveButtonText, String _negativeButtonText, Boolean cancelable) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(CustomCaptureActivity.this);
        mBuilder.setTitle(_title);
        mBuilder.setMessage(_message);
        mBuilder.setCancelable(cancelable);
        mBuilder.setPositiveButton(_positiveButtonText, this);
        mBuilder.setNegativeButton(_negativeButtonText, this);
        return mBuilder.create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the most recently created dialog resumes scanning, because alertDialog is
        // overwritten on every rejection.
        if (dialogInterface.equals(alertDialog)) {
            barcodeView.resume();
            showCenterHint();
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Fixes the font scale at 1 and the density at the device's stable density, so the scanner
        // layout ignores the user's font-size and display-size settings.
        Resources res = newBase.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = 1;
        config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    public void onBackPressed() {
        // Returns the same empty result as the cancel view, but leaves pausing the camera to
        // onPause.
        Intent i = new Intent();
        i.putExtra("simpleScanString", "");
        setResult(resultCode, i);
        finish();
    }
}
