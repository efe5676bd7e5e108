/*
 * Shows the page named by the "url" extra in an embedded WebView with JavaScript enabled, and
 * falls back to a fixed page when the intent carries no extras. The action bar's up button
 * finishes the activity. Orientation and font scale are fixed the same way as in the PDF viewer.
 */
package com.meldarex.copelandmobile.Utility;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.meldarex.copelandmobile.R;
import com.meldarex.copelandmobile.Main.BaseActivity;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

public class SimpleWebView_activity  extends BaseActivity {

    @BindView(R.id.simpleWebView)
    WebView webView;

    private void applyScreenOrientation() {
        // Large and extra-large size classes lock landscape; small, normal and unknown sizes lock
        // portrait.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // Handle small or normal screen size
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                // Handle large or extra-large screen size
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                // Handle other screen sizes or unknown cases
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Fixes the font scale at 1 and the density at the device's stable density, so the page
        // chrome ignores the user's font-size and display-size settings.
        Resources res = newBase.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = 1;
        config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_simple_webview);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(this, FontAwesome.Icon.faw_times).color(IconicsColor.colorRes(R.color.white)).actionBar());
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but have no "url" key, getString returns null, and that null is what
            // gets passed to loadUrl.
            String url = extras.getString("url");
            webView.loadUrl(url);
        }
        else {
            webView.loadUrl("https://www.vendor.example/404");
        }
        applyScreenOrientation();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled once the activity is finishing.
        finish();
        return true;
    }
}
