package com.meldarex.copelandmobile;

import android.view.View;
import android.widget.TextView;

import binding.ViewUtils;

import com.meldarex.copelandmobile.Main.BaseActivity_ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomCaptureActivity2_ViewBinding extends BaseActivity_ViewBinding {
    private CustomCaptureActivity2 target;

    public CustomCaptureActivity2_ViewBinding(CustomCaptureActivity2 target, View source) {
        super(target, source);
        this.target = target;
        // Each view is required; a missing id in the layout fails binding instead of leaving the
        // field null.
        target.barcodeView = ViewUtils.findRequiredViewAsType(source, R.id.barcode_view, "field 'barcodeView'", DecoratedBarcodeView.class);
        target.torchButton = ViewUtils.findRequiredViewAsType(source, R.id.torch, "field 'torchButton'", TextView.class);
        target.cancelView = ViewUtils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelView'", TextView.class);
    }
}
