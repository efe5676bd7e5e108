/*
 * Finds the scanner view, torch button and cancel view in the activity's layout and assigns them
 * to its fields, which ButterKnife.bind in onCreate relies on. Each lookup is the required kind,
 * so an id that is missing or has a different view type fails at bind time instead of leaving a
 * null field.
 */
package com.meldarex.copelandmobile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meldarex.copelandmobile.Main.BaseActivity_ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomCaptureActivity2_ViewBinding extends BaseActivity_ViewBinding {
    private CustomCaptureActivity2 target;

    public CustomCaptureActivity2_ViewBinding(CustomCaptureActivity2 target, View source) {
        super(target, source);
        this.target = target;
        target.barcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
        target.torchButton = Utils.findRequiredViewAsType(source, R.id.torchButton, "field 'torchButton'", TextView.class);
        target.cancelView = Utils.findRequiredViewAsType(source, R.id.zxing_cancel_view, "field 'cancelView'", TextView.class);
    }
}
