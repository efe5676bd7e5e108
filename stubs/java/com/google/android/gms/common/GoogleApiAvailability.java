// Stand-in for Google Play services' GoogleApiAvailability. The real one offers to install or
// update the Google Play services app; here the dialog only tells what is missing.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Location service")
                .setMessage("The location service is not available (error " + errorCode + ").")
                .setPositiveButton("OK", null)
                .create();
    }
}
