/*
 * Shows a PDF and lets the user share it. The PDF is either a file in the app's cache directory
 * named by the "fileName" extra, or a document fetched from the "url" extra by DownloadPdfTask. On
 * the file path the PDF loads at page 0 and a FileProvider URI is built, which the share action
 * later attaches. On the url path the link itself is shared as text. A load failure shows a dialog
 * that closes the activity, and orientation and font scale are fixed per screen size.
 */
package com.meldarex.copelandmobile.Utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.meldarex.copelandmobile.R;
import com.meldarex.copelandmobile.Main.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

import java.io.File;

public class PDFView_activity  extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    String fileName = "";
    /**
     * Set only when the cached file exists; the share action attaches it as the PDF stream.
     */
    Uri fileUri;

    private void loadPdfFromUrl() {
        // The progress dialog is shown before the download task starts; the task receives this
        // activity.
        showProgressDialog();

        new DownloadPdfTask(this).execute();
    }
    private void applyScreenOrientation() {
        // Masking screenLayout leaves only the size class: large and extra-large lock landscape,
        // while small, normal and unknown sizes lock portrait.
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
        // Fixes the font scale at 1 and the density at the device's stable density, so the layout
        // ignores the user's font-size and display-size settings.
        Resources res = newBase.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = 1;
        config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    public Resources getResources() {
        // On each call, if the current font scale is not 1, the returned Resources is updated in
        // place with a scale of 1, so text keeps its unscaled size.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());

        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_pdfview);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(new IconicsDrawable(this, FontAwesome.Icon.faw_times).color(IconicsColor.colorRes(R.color.white)).actionBar());
        }

        if (getIntent().hasExtra("title")) {
            titleTextView.setText((String)getIntent().getExtras().get("title"));
        }

        if (getIntent().hasExtra("fileName")) {
            fileName = (String)getIntent().getExtras().get("fileName");

            // A child named "" is the cache directory itself, so mFile is the cached PDF looked up
            // by its name.
            File cacheDir = new File(getCacheDir(), "");
            File mFile = new File(cacheDir, fileName);

            // The empty-name check matters because an empty fileName makes mFile the cache
            // directory, which exists.
            if(mFile.exists() && !fileName.equals("")) {
                // The authority must match a FileProvider declared for the app; the resulting
                // content URI is what the share intent hands to other apps.
                fileUri = FileProvider.getUriForFile(
                        this,
                        "com.meldarex.copelandmobile",
                        mFile);

                pdfView.fromFile(mFile)
                        .enableSwipe(true)
                        .linkHandler(new DefaultLinkHandler(pdfView) {
                            @Override
                            public void handleLinkEvent(LinkTapEvent event) {
                                String link = event.getLink().getUri();
                                if (link != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                    startActivity(intent);
                                }
                            }
                        })
                        .defaultPage(0).load();
            }
            else {
                showLoadError();
            }
        }
        else if (getIntent().hasExtra("url")) {
            // The catch covers only exceptions thrown while starting the task; failures during the
            // download itself do not reach it.
            try {
                loadPdfFromUrl();
            } catch (Exception e) {
                showLoadError();
            }
        }
        applyScreenOrientation();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_pdfview, menu);
        MenuItem shareItem = menu.findItem(R.id.share);
        shareItem.setIcon(new IconicsDrawable(this, FontAwesome.Icon.faw_share_alt).color(IconicsColor.colorRes(R.color.white)).actionBar());
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including items not handled here.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.share) {
            try {
                Intent emailIntent = new Intent();
                emailIntent.setAction(Intent.ACTION_SEND);
                if (getIntent().hasExtra("fileName")) {
                    emailIntent.setType("application/pdf");
                    // Grants read access on the file URI and sets the read flag on the intent, so
                    // the app picked from the chooser can open the stream.
                    grantUriPermission("com.meldarex.copelandmobile", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                }
                else if (getIntent().hasExtra("url")){
                    // A URL document is shared as its address in plain text rather than as a file.
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, getIntent().getExtras().getString("url"));
                }
                startActivity(Intent.createChooser(emailIntent, null));
            } catch (ActivityNotFoundException ex) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Failed To Share");
                alertDialog.setMessage("No sharing options found. Please try again.");
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                alertDialog.show();
            }
        }
        return true;
    }
    void showLoadError() {
        // The dialog's only button dismisses it and finishes the activity, so the user leaves a
        // document that failed to load.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Failed To Load");
        alertDialog.setMessage("The selected document failed to load. Please try again.");
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PDFView_activity.this.finish();
                    }
                });
        alertDialog.show();
    }
}
