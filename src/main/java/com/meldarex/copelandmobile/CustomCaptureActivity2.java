/*
 * Runs a camera screen that decodes barcodes continuously and returns the scanned text, or a
 * ScannedCompressor, to its caller as an activity result. onCreate reads intent extras that choose
 * a mode, binds the views, starts decoding with scanCallback and hands camera lifecycle to a
 * CaptureManager. Each decode pauses the view, beeps, normalises the text and branches by mode.
 * Some branches first ask ApiManager to look up a serial and finish from its callback. An invalid
 * serial shows a dialog whose button, through onClick, resumes scanning. Cancel and back both
 * finish with an empty "simpleScanString".
 */
package com.meldarex.copelandmobile;

import com.google.zxing.ResultPoint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldarex.copelandmobile.Main.BaseActivity;
import com.meldarex.copelandmobile.Models.ScannedCompressor;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.support.AppUtils;

import api.ApiManager;
import com.google.zxing.client.android.BeepManager;
import callbacks.JsonResponseCallback;
import org.json.JSONObject;
import org.json.JSONException;

import java.util.List;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * Acts as the click listener for its own dialogs, so dismissing an invalid-serial dialog lands in
 * onClick and restarts the scanner.
 */
public class CustomCaptureActivity2 extends BaseActivity implements DialogInterface.OnClickListener {

    /**
     * Every exit path uses this code, including cancel and back, so callers tell outcomes apart by
     * which extra the result intent carries, not by the code.
     */
    public static int RESULT_CODE = 123;
    /**
     * Holds the dialog most recently built for an invalid serial; onClick compares against it to
     * decide whether to resume scanning.
     */
    AlertDialog alertDialog;
    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.zxing_cancel_view)
    TextView cancelView;
    @BindView(R.id.torchButton)
    TextView torchButton;
    /**
     * Mode selectors filled from intent extras in onCreate; scanCallback tests them in the order
     * simpleScan, validateScan, jobSiteSerialNumberScan, then a non-empty currentModelNo, and the
     * first match wins.
     */
    public String currentModelNo;
    public Boolean jobSiteSerialNumberScan;
    public Boolean simpleScan;
    public Boolean validateScan;
    private BeepManager beepManager;
    private CaptureManager captureManager;
    /**
     * Mirrors the torch state, because the torch button only flips between setTorchOn and
     * setTorchOff based on this flag.
     */
    private Boolean torchOn = false;
    /**
     * Last decoded text after trimming and upper-casing; the finish methods put it into the result
     * intent.
     */
    String scanText;
    String validatedModelNo;
    /**
     * Either the caller's object from the "userInfo" extra, filled in place, or a fresh one; scan
     * branches write into it before it is returned.
     */
    ScannedCompressor scannedCompressor;


    /**
     * Registered through decodeContinuous, so this fires for each decode until the view is paused.
     */
    private BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult barResult) {

            // A result with no text is ignored and decoding carries on, since the pause below is
            // never scheduled.
            if (barResult.getText() == null) { return; }

            // stop the barcode view shortly after a result; the view is taken now, as onDestroy
            // clears the field
            new Handler(Looper.getMainLooper()).postDelayed(barcodeView::pause, 200);

            // Per-scan state is reset before this result is handled.
            scanText = null;
            validatedModelNo = "NA";
            beepManager.playBeepSoundAndVibrate();

            // For example " ab12c " becomes "AB12C"; the later trim() calls leave this value
            // unchanged.
            scanText = barResult.getText().trim().toUpperCase();
            barcodeView.setStatusText(scanText);
            // Text made only of spaces ends up empty, so no branch runs and the view stays paused.
            if (scanText.length() > 0) {
                // Simple mode returns only the text, without touching scannedCompressor.
                if (simpleScan) {
                    finishWithSimpleScan();
                } else if (validateScan) {
                    // Validate mode stores the scan as both the scanned and model number, then
                    // looks up the serial; both the response and the error path finish with the
                    // same result, and the response body is not read.
                    scannedCompressor.scannedModelNumber = scanText.trim();
                    scannedCompressor.modelNo = scanText.trim();
                    scannedCompressor.scanType = AppUtils.mapBarcodeType(barResult.getBarcodeFormat().toString());

                    ApiManager.getInstance(getApplicationContext()).lookupSerialNumber(scanText, new JsonResponseCallback() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                finishWithCompressorType();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                            // Skips finishing when the activity is already closing, for example
                            // after back was pressed during the lookup.
                            if (!isFinishing()) {
                                try {
                                    finishWithCompressorType();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                } else if(jobSiteSerialNumberScan) {

                    // Job-site serials must be exactly 9 characters; any other length shows the
                    // invalid-serial dialog without a network call.
                    if (scanText.length() == 9) {

                        scannedCompressor.scannedModelNumber = scanText.trim();
                        scannedCompressor.modelNo = scanText.trim();
                        scannedCompressor.scanType = AppUtils.mapBarcodeType(barResult.getBarcodeFormat().toString());

                        // A known serial gives a model number from the response; the serial is
                        // stored and the activity finishes.
                        ApiManager.getInstance(getApplicationContext()).lookupSerialNumber(scanText, new JsonResponseCallback() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    // A model number of "NA" means the serial is unknown, so the
                                    // error dialog is shown while the screen is open.
                                    if (jsonObject.getString("ModelNumber").equals("NA")) {
                                        if (!isFinishing()) {
                                            // Pressing OK reaches onClick, which resumes the
                                            // paused scanner.
                                            alertDialog = createAlertDialog(getString(R.string.alertTitleInvalidSerialNumber), getString(R.string.alertMessageInvalidSerialNumber), "OK", null, false);
                                            alertDialog.show();
                                        }
                                    } else {
                                        // The scanned text becomes the serial, while the model
                                        // number set above is replaced by the one from the lookup.
                                        scannedCompressor.serialNo = scanText;
                                        scannedCompressor.modelNo = jsonObject.getString("ModelNumber");

                                        finishWithCompressor();
                                    }
                                } catch (JSONException e) {
                                    // A response without "ModelNumber" only logs here, so no
                                    // dialog appears and the view stays paused.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {
                                // A failed lookup is treated the same as an unknown serial.
                                if (!isFinishing()) {
                                    alertDialog = createAlertDialog(getString(R.string.alertTitleInvalidSerialNumber), getString(R.string.alertMessageInvalidSerialNumber), "OK", null, false);
                                    alertDialog.show();
                                }

                            }
                        });


                    } else {
                        scanText = "";
                        alertDialog = createAlertDialog(getString(R.string.alertTitleInvalidSerialNumber), getString(R.string.alertMessageInvalidSerialNumber), "OK", null, false);
                        alertDialog.show();
                    }

                } else if(currentModelNo != null && currentModelNo.length() > 0){
                    validatedModelNo = scanText;

                    if(scanText.length() > 0) {
                        scannedCompressor.scannedModelNumber = scanText.trim();
                        scannedCompressor.modelNo = scanText.trim();
                        scannedCompressor.scanType = AppUtils.mapBarcodeType(barResult.getBarcodeFormat().toString());

                        ApiManager.getInstance(getApplicationContext()).saveScannedCompressor(scannedCompressor, null);

                        finishWithCompressor();
                    }
                }else{


                    // Default branch, also used when the caller passed "userInfo": saves the scan
                    // and returns the compressor, as in the model-number branch.
                    scannedCompressor.scannedModelNumber = scanText.trim();
                    scannedCompressor.modelNo = scanText.trim();
                    scannedCompressor.scanType = AppUtils.mapBarcodeType(barResult.getBarcodeFormat().toString());
                    ApiManager.getInstance(getApplicationContext()).saveScannedCompressor(scannedCompressor, null);

                    finishWithCompressor();
                }
            }

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Returns the filled compressor under "scannedCompressor".
     */
    private void finishWithCompressor() {
        Intent intent = new Intent();
        intent.putExtra("scannedCompressor", this.scannedCompressor);
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * Validate-mode result: the compressor under "scannedCompressorType" and the raw text under
     * "validateScanString".
     */
    private void finishWithCompressorType() {
        Intent intent = new Intent();
        intent.putExtra("scannedCompressorType", this.scannedCompressor);
        intent.putExtra("validateScanString", this.scanText);
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * Returns only the normalised text under "simpleScanString".
     */
    private void finishWithSimpleScan() {
        Intent intent = new Intent();
        intent.putExtra("simpleScanString", scanText);
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * Shown at start and again each time a dialog is dismissed.
     */
    private void showCenterHint() {
        barcodeView.setStatusText("Center the red line on the serial barcode or data matrix.");
    }

    /**
     * Both buttons report to this activity's onClick, which resumes scanning when the dialog is
     * the current alertDialog.
     */
    public AlertDialog createAlertDialog(String title, String message, String positiveText, String negativeText, Boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, this);
        builder.setNegativeButton(negativeText, this);
        return builder.create();
    }

    /**
     * Pins font scale to 1.0 and density to the device's stable density, so the scanner layout
     * ignores user font-size and display-size settings.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Resources resources = newBase.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.fontScale = 1.0f;
        configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        super.attachBaseContext( newBase.createConfigurationContext(configuration));
    }

    /**
     * Same result as the cancel view, but the view is not paused first.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("simpleScanString", "");
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button that was pressed is not checked, so positive and negative both resume
        // scanning.
        if (dialog.equals(this.alertDialog)) {
            barcodeView.resume();

            showCenterHint();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);
        ButterKnife.bind(this);

        beepManager = new BeepManager(this);

        Intent intent = getIntent();

        // "userInfo" takes priority over the validate and model-number extras in this chain.
        if(intent.hasExtra("userInfo")){
            scannedCompressor = (ScannedCompressor) intent.getExtras().get("userInfo");
        }else if(intent.hasExtra("isValidateScan")){
            scannedCompressor = new ScannedCompressor();
            validateScan = (Boolean) intent.getExtras().get("isValidateScan");
        }else if(intent.hasExtra("currentModelNoForSerialNoValidation")){
            scannedCompressor = new ScannedCompressor();
            currentModelNo = intent.getStringExtra("currentModelNoForSerialNoValidation");
        }


        if(intent.hasExtra("isJobSiteSerialNumberScan")){
            jobSiteSerialNumberScan = (Boolean) intent.getExtras().get("isJobSiteSerialNumberScan");

        }

        if(intent.hasExtra("isSimpleScan")){
            simpleScan = (Boolean) intent.getExtras().get("isSimpleScan");
        }

        if(intent.hasExtra("isValidateScan")){
            validateScan = (Boolean) intent.getExtras().get("isValidateScan");
        }else if(intent.hasExtra("currentModelNoForSerialNoValidation")){
            currentModelNo = intent.getStringExtra("currentModelNoForSerialNoValidation");
        }

        // The callback is attached before CaptureManager is created and initialised from the same
        // intent.
        barcodeView.decodeContinuous(this.scanCallback);

        captureManager = new CaptureManager(this, barcodeView);
        // Lets CaptureManager apply scanner settings from the launching intent and restore any
        // saved state.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stops the camera before finishing with an empty simple-scan result.
                barcodeView.pause();

                Intent intent = new Intent();
                intent.putExtra("simpleScanString", "");
                setResult(RESULT_CODE, intent);
                finish();
            }
        });

        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text colour shows the torch state, taken from the torchOn and torchOff colour
                // resources.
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

        showCenterHint();

    }

    /**
     * CaptureManager is shut down before both references are cleared; later lifecycle forwarding
     * must not run after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.captureManager.onDestroy();
        this.captureManager = null;
        this.barcodeView = null;
    }

    /**
     * Camera start and stop are owned by CaptureManager, so each lifecycle step is forwarded to
     * it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.captureManager.onSaveInstanceState(outState);
    }

}
