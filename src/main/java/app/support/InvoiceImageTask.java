/*
 * Decodes a base64 PNG on a background thread, writes it over the cached invoice.png, and then
 * opens it in an image viewer on the main thread. doInBackground returns the file or null, and
 * onPostExecute either shares the file through a content URI with read permission or shows a
 * toast.
 */
package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a base64 PNG into the cache and opens it for viewing through the app's FileProvider.
 */
public class InvoiceImageTask extends AsyncTask<String, Void, File> {
    /**
     * One fixed name, so each invoice replaces the previous one.
     */
    private static final String FILE_NAME = "invoice.png";
    private final Activity activity;

    public InvoiceImageTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected File doInBackground(String... base64) {
        File file = new File(activity.getCacheDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The text is URL-decoded first, so an escape such as %2B becomes + before base64
            // decoding; invalid base64 raises IllegalArgumentException, caught below.
            out.write(Base64.decode(Uri.decode(base64[0]), Base64.DEFAULT));
            return file;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            // The authority must match the app's declared provider, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, "com.meldarex.copelandmobile", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/png");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Reached both when saving failed and when no app can view the PNG.
        Toast.makeText(activity, "Failed to open image", Toast.LENGTH_SHORT).show();
    }
}
