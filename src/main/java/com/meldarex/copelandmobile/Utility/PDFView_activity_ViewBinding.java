/*
 * Binds PDFView_activity's pdfView and titleTextView to views in the inflated layout, after the
 * base class binds its own fields.
 */
package com.meldarex.copelandmobile.Utility;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meldarex.copelandmobile.R;
import com.meldarex.copelandmobile.Main.BaseActivity_ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFView_activity_ViewBinding extends BaseActivity_ViewBinding {
  private PDFView_activity target;

  public PDFView_activity_ViewBinding(PDFView_activity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }
}
