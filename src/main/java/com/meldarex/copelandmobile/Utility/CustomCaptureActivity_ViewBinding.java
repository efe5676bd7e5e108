/*
 * Binds CustomCaptureActivity's scanner view, torch button and cancel text to views in the
 * inflated layout, after the base class binds its own fields.
 */
package com.meldarex.copelandmobile.Utility;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meldarex.copelandmobile.R;
import com.meldarex.copelandmobile.Main.BaseActivity_ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomCaptureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomCaptureActivity target;

  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.torchButton = Utils.findRequiredViewAsType(source, R.id.torchButton, "field 'torchButton'", TextView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.zxing_cancel_view, "field 'cancelView'", TextView.class);
  }
}
