/*
 * Binds SimpleWebView_activity's webView to the view in the inflated layout, after the base class
 * binds its own fields.
 */
package com.meldarex.copelandmobile.Utility;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.meldarex.copelandmobile.R;
import com.meldarex.copelandmobile.Main.BaseActivity_ViewBinding;

public class SimpleWebView_activity_ViewBinding extends BaseActivity_ViewBinding {
  private SimpleWebView_activity target;

  public SimpleWebView_activity_ViewBinding(SimpleWebView_activity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the id is missing or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.simpleWebView, "field 'webView'", WebView.class);
  }
}
