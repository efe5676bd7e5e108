package com.meldarex.copelandmobile.Utility;

import android.os.AsyncTask;

import app.support.PdfDownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads the screen's "url" extra into the cache and shows it in its pdfView; a failed
 * download, or one that is no PDF, shows the load error.
 */
class DownloadPdfTask extends AsyncTask<Void, Void, File> {
    private final PDFView_activity activity;
    private final String url;

    DownloadPdfTask(PDFView_activity activity) {
        this.activity = activity;
        this.url = activity.getIntent().getStringExtra("url");
    }

    @Override
    protected File doInBackground(Void... params) {
        File file = new File(activity.getCacheDir(), "download.pdf");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return PdfDownloadTask.isPdf(Files.readAllBytes(file.toPath())) ? file : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        activity.dismissProgressDialog();
        if (file == null) {
            activity.showLoadError();
        } else {
            activity.pdfView.fromFile(file).enableSwipe(true).defaultPage(0).load();
        }
    }
}
