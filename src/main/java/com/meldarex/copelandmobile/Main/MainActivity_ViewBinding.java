package com.meldarex.copelandmobile.Main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldarex.copelandmobile.R;

import butterknife.internal.Utils;

/**
 * Binds the base views first, then the ones specific to MainActivity.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target2;

  public MainActivity_ViewBinding(MainActivity target2, View view) {
    super(target2, view);
    this.target2 = target2;
    // Required lookups, so a layout missing either view fails when binding.
    target2.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    target2.splashScreen = Utils.findRequiredViewAsType(view, R.id.splashScreen, "field 'splashScreen'", ImageView.class);
  }
}
