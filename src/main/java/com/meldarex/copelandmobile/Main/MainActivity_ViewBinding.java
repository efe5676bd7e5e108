/*
 * Extends the base binding so the toolbar is bound first, then adds the web view and splash image
 * of MainActivity.
 */
package com.meldarex.copelandmobile.Main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldarex.copelandmobile.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View view) {
    super(target, view);
    this.target = target;
    // Required lookups make ButterKnife throw if the layout lacks either view, unlike the optional
    // toolbar.
    target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    target.splashScreen = Utils.findRequiredViewAsType(view, R.id.splashScreen, "field 'splashScreen'", ImageView.class);
  }
}
