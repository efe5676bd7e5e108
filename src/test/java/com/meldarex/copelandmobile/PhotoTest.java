/*
 * Drives MainActivity under Robolectric through its photo, picked-image and invoice upload paths,
 * and checks what reaches the page. Each test loads an app URL with page and picks a dialog choice
 * with choose, or takes the chooser the app started. It hands a result back with receiveResult,
 * then cuts the first quoted argument out of the script the app runs and decodes it. Picked files
 * are content URIs whose bytes are registered with the shadow content resolver. The MediaStore
 * shadow decodes those real bytes, so the asserted sizes follow the file's real size.
 */
package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.meldarex.copelandmobile.Main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A photo or a picked image for the page, and an invoice as a PDF or an image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoTest.MediaStoreDecodingImages.class)
public class PhotoTest {

    /** Robolectric's MediaStore answers every image with a blank 100 x 100 bitmap; a phone decodes it. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreDecodingImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed once decoding ends; bytes BitmapFactory cannot decode give a
            // null bitmap.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private MainActivity main;

    @Before
    public void setUp() {
        // The permission is granted before startMain, so the activity already holds it when it is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = startMain();
    }

    /**
     * Encodes a blank ARGB_8888 bitmap at quality 90; only its size matters to the tests. For
     * example, image(2400, 1200, JPEG) is the camera photo that comes back as 600 x 300.
     */
    private static byte[] image(int width, int height, Bitmap.CompressFormat format) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, bytes);
        return bytes.toByteArray();
    }

    /** A content URI whose picked file holds the bytes. */
    private static Uri picked(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + name);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Each call registers one stream for its URI, so a test that picks several files gives
        // each its own name.
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(bytes));
        return uri;
    }

    /** The user picks choice `which` of the dialog the page opened. */
    private ShadowActivity.IntentForResult choose(int which) {
        // Assumes the latest dialog is an androidx AlertDialog with a list. The click uses `which`
        // as both position and id, and idle lets the choice's work run. The result is the activity
        // the choice started for result, or null if it started none.
        ListView choices = ((AlertDialog) latestDialog()).getListView();
        choices.performItemClick(null, which, which);
        idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static Bitmap decoded(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private String scriptArgument(String function) throws InterruptedException {
        String script = waitForScript(main, function + "('");
        // Returns the text between the first "('" and the next single quote. For example,
        // ProcessImageStream('data:image/jpeg;base64,AAA', '7', ...) gives
        // data:image/jpeg;base64,AAA. Base64 text holds no single quote, so the cut falls at the
        // end of the argument.
        return script.substring(script.indexOf("('") + 2, script.indexOf("'", script.indexOf("('") + 2));
    }

    @Test
    public void localizedChoicesAndCameraPhoto() throws Exception {
        // lang=esp gives the Spanish labels, and scanModel=7 returns as the script's second
        // argument.
        page(main, "inappcopelandmobile://imageUploadScan?lang=esp&scanModel=7");
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("Escanear modelo", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Elegir imagen", dialog.getListView().getAdapter().getItem(1));
        assertEquals("Cancelar", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Choice 0 is the camera, and its intent names an output URI under the app's own
        // authority. No camera app runs, so the test writes the photo there itself.
        ShadowActivity.IntentForResult camera = choose(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.meldarex.copelandmobile", output.getAuthority());
        try (OutputStream photo = main.getContentResolver().openOutputStream(output)) {
            photo.write(image(2400, 1200, Bitmap.CompressFormat.JPEG));
        }
        // RESULT_OK comes with null data, so the photo can only be read from the output URI.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String script = waitForScript(main, "ProcessImageStream(");
        assertTrue(script, script.endsWith("', '7', 'android', '0.0', '0.0'); })()"));
        String dataUrl = scriptArgument("ProcessImageStream");
        assertTrue(dataUrl.startsWith("data:image/jpeg;base64,"));
        Bitmap sent = decoded(dataUrl.substring("data:image/jpeg;base64,".length()));
        // 2400 x 1200 comes back as 600 x 300: each side is a quarter, and the image is not
        // turned.
        assertEquals(600, sent.getWidth());
        assertEquals(300, sent.getHeight());
    }

    @Test
    public void pickedImageIsScaledAndTurned() throws Exception {
        // Each row is source width, source height, sent width, sent height. 4500 x 3000 becomes
        // 600 x 900, turned, each side a fifth. 3500 x 1000 becomes 300 x 1050, turned, at 0.3.
        // 2500 x 1000 becomes 450 x 1125 at 0.45. 1000 x 500 is only turned, to 500 x 1000.
        int[][] sizes = {{4500, 3000, 600, 900}, {3500, 1000, 300, 1050}, {2500, 1000, 450, 1125}, {1000, 500, 500, 1000}};
        for (int[] size : sizes) {
            // With action=Upload no dialog opens; the chooser is the next activity started for
            // result.
            page(main, "inappcopelandmobile://imageUploadScan?lang=en&action=Upload&scanModel=");
            ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
            Intent picked = new Intent().setData(picked("img" + size[0], image(size[0], size[1], Bitmap.CompressFormat.PNG)));
            shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, picked);
            Bitmap sent = decoded(scriptArgument("ProcessImageStream").substring("data:image/jpeg;base64,".length()));
            assertEquals(size[2], sent.getWidth());
            assertEquals(size[3], sent.getHeight());
        }
    }

    @Test
    public void invoicePdfAndImage() throws Exception {
        // ISO-8859-1 turns each character into one byte, so the bytes compared after the round
        // trip are exactly these.
        byte[] pdf = "%PDF-1.4\n1 0 obj<</Type /Page>>endobj\n%%EOF".getBytes("ISO-8859-1");
        page(main, "inappcopelandmobile://invoiceUploadScan");
        // Choice 0 starts a chooser around a picker for application/pdf. The file comes back
        // base64-encoded, byte for byte, tagged 'pdf'.
        ShadowActivity.IntentForResult document = choose(0);
        Intent pick = document.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pick.getType());
        shadowOf(main).receiveResult(document.intent, Activity.RESULT_OK, new Intent().setData(picked("invoice.pdf", pdf)));
        String script = waitForScript(main, "ProcessInvoiceStream(");
        assertTrue(script, script.endsWith("','android', '0.0', '0.0','pdf'); })()"));
        assertArrayEquals(pdf, Base64.decode(scriptArgument("ProcessInvoiceStream"), Base64.DEFAULT));

        page(main, "inappcopelandmobile://invoiceUploadScan");
        // Choice 1 is the gallery. An image is tagged 'image', and a 300 x 200 one keeps its
        // width.
        ShadowActivity.IntentForResult gallery = choose(1);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked("receipt", image(300, 200, Bitmap.CompressFormat.PNG))));
        assertTrue(waitForScript(main, "ProcessInvoiceStream(").endsWith("', '0.0', '0.0','image'); })()"));
        Bitmap sent = decoded(scriptArgument("ProcessInvoiceStream"));
        assertEquals(300, sent.getWidth());

        page(main, "inappcopelandmobile://invoiceUploadScan");
        gallery = choose(1);
        // On this path 3500 x 1000 becomes 1050 x 300: scaled by 0.3 but not turned. The same
        // picture sent as a picked image came back as 300 x 1050.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked("wide", image(3500, 1000, Bitmap.CompressFormat.PNG))));
        sent = decoded(scriptArgument("ProcessInvoiceStream"));
        assertEquals(1050, sent.getWidth());
        assertEquals(300, sent.getHeight());
    }
}
