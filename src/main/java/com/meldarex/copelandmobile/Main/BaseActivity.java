/*
 * Base for screens that use Iconics-aware inflation, ButterKnife view binding, an optional toolbar
 * and a single blocking progress dialog. Subclasses call setupLayout after onCreate so the factory
 * is already installed when the layout inflates.
 */
package com.meldarex.copelandmobile.Main;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.LayoutInflaterCompat;

import com.meldarex.copelandmobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.context.IconicsLayoutInflater2;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the dialog from showProgressDialog, or null when none is showing.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle bundle) {
        // The inflater factory has to be installed before super.onCreate
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new IconicsLayoutInflater2(getDelegate()));
        super.onCreate(bundle);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference makes repeated dismiss calls harmless no-ops.
            progressDialog = null;
        }
    }

    public void setupLayout(int layoutId) {
        setContentView(layoutId);
        // Binding must follow setContentView because the lookups search the inflated layout; a
        // layout without a toolbar leaves mToolbar null.
        ButterKnife.bind(this);

        if (this.mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    public void showProgressDialog() {
        // Any dialog already showing is dismissed first; it cannot be cancelled by the user.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, "Loading", "Please wait...", true, false);
    }
}
