package com.meldarex.copelandmobile.Utility;

import F0.z_2;

import O.H_2;

import android.os.Bundle;

import androidx.activity.l_2;

import com.meldarex.copelandmobile.R;

public class MLKitCaptureActivity extends f.e_2 {
    public static final int Q = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        l_2.a(this);
        // The layout must be set before findViewById below, or the content view lookup returns
        // null.
        setContentView((int) R.layout.activity_ml_kit_capture);
        H_2.d_2.u(findViewById(R.id.content), new z_2(0));
    }
}
