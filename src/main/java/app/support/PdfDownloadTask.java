/*
 * Decodes base64 PDF data on a background thread, checks its header, writes it into the cache
 * under the given file name, and on the main thread opens PDFView_activity with that name and
 * title. All input comes through the constructor, and the execute arguments are ignored.
 * doInBackground reports the outcome as a Boolean, and onPostExecute turns false into onFailure
 * and true into the screen launch followed by onSuccess.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import com.meldarex.copelandmobile.Utility.PDFView_activity;

import callbacks.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Saves a base64 PDF into the cache under fileName and shows it in PDFView_activity with the
 * title; the callback hears onFailure when the data is no PDF or cannot be written.
 */
public class PdfDownloadTask extends AsyncTask<String, Void, Boolean> {
    private final Activity activity;
    private final String fileName;
    private final String title;
    private final String base64;
    private final DownloadCallback callback;

    public PdfDownloadTask(Activity activity, String fileName, String title, String base64, DownloadCallback callback) {
        this.activity = activity;
        this.fileName = fileName;
        this.title = title;
        this.base64 = base64;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            byte[] pdf = Base64.decode(Uri.decode(base64), Base64.DEFAULT);
            // Checked before writing, so bad data creates no file and leaves any earlier file of
            // that name untouched.
            if (!isPdf(pdf)) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), fileName))) {
                out.write(pdf);
            }
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }

    /** A PDF starts with "%PDF-". */
    public static boolean isPdf(byte[] data) {
        // ISO-8859-1 maps each byte to one char, so the first five bytes compare exactly; data
        // shorter than five bytes gives a shorter string and fails.
        return new String(data, 0, Math.min(5, data.length), StandardCharsets.ISO_8859_1).equals("%PDF-");
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // The callback must be non-null, since both outcomes call it.
        if (!saved) {
            callback.onFailure();
            return;
        }
        Intent intent = new Intent(activity, PDFView_activity.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        callback.onSuccess();
    }
}
