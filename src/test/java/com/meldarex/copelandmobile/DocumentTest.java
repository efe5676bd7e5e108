/*
 * Opens documents through the openDocument route, then runs PDFView_activity on the intent
 * MainActivity started and checks what is shown, shared and reported on failure. A remote url is
 * handed on as the url extra, with a title taken from its PDF parameter. A base64 PDF is first
 * saved to the cache and passed by file name, while a base64 image goes straight to an outside
 * viewer. The tests swap the remote url for a local file, and they wait wherever the work runs off
 * the main thread.
 */
package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.meldarex.copelandmobile.Main.MainActivity;
import com.meldarex.copelandmobile.Utility.PDFView_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Documents the page opens, shown in PDFView_activity. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {
    /**
     * A minimal PDF with a catalog and two pages, enough for PDFView to report a page count of 2;
     * ISO_8859_1 maps each char to exactly one byte.
     */
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type /Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type /Pages/Kids[3 0 R 4 0 R]/Count 2>>endobj\n"
            + "3 0 obj<</Type /Page/Parent 2 0 R>>endobj\n4 0 obj<</Type /Page/Parent 2 0 R>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);

    private static PDFView_activity show(Intent intent) {
        return start(PDFView_activity.class, intent).get();
    }

    /**
     * The share item starts a chooser, and the intent it wraps sits in EXTRA_INTENT.
     */
    private static Intent shared(PDFView_activity viewer) {
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        return shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void documentUrlIsDownloadedAndShown() throws Exception {
        MainActivity main = startMain();
        // The whole text after url= is kept, its own ?PDF=Manual query included, and the title
        // comes from that PDF value.
        page(main, "inappcopelandmobile://openDocument?url=https://docs.portal.example/manual.pdf?PDF=Manual");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("https://docs.portal.example/manual.pdf?PDF=Manual", intent.getStringExtra("url"));
        assertEquals("Manual", intent.getStringExtra("title"));

        // The viewer would download the url. Pointing it at a local copy of the same two-page PDF
        // keeps the test off the network while still taking the url path.
        File pdf = File.createTempFile("manual", ".pdf");
        Files.write(pdf.toPath(), PDF);
        intent.putExtra("url", pdf.toURI().toString());
        PDFView_activity viewer = show(intent);
        assertEquals("Manual", ((TextView) viewer.findViewById(R.id.titleTextView)).getText().toString());
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // Loading is asynchronous, so the page count is polled; the loading dialog must be gone by
        // the time it reaches 2.
        waitFor(() -> pdfView.getPageCount() == 2);
        assertFalse(latestDialog().isShowing());

        Intent text = shared(viewer);
        assertEquals("text/plain", text.getType());
        // A url document is shared as text, namely the url itself, not as a file.
        assertEquals(pdf.toURI().toString(), text.getStringExtra(Intent.EXTRA_TEXT));
        viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void base64PdfIsSavedAndShownAsSummary() throws Exception {
        MainActivity main = startMain();
        page(main, "inappcopelandmobile://openDocument?url=data:application/pdf;base64," + Base64.encodeToString(PDF, Base64.NO_WRAP));
        // Decoding and saving run off the main thread, so the test waits for the started activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("TroubleshootingSummary.pdf", intent.getStringExtra("fileName"));
        assertEquals("Summary", intent.getStringExtra("title"));

        PDFView_activity viewer = show(intent);
        assertEquals(2, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
        Intent stream = shared(viewer);
        assertEquals("application/pdf", stream.getType());
        Uri uri = stream.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved file is shared as a content: URI under the app's cache path, with the PDF
        // type.
        assertEquals("content://com.meldarex.copelandmobile/cache/TroubleshootingSummary.pdf", uri.toString());
    }

    @Test
    public void dataThatIsNoPdfFailsToDownload() throws Exception {
        MainActivity main = startMain();
        // Base64 of plain text decodes fine but is no PDF, which ends in the Download Failed alert
        // and no viewer.
        page(main, "inappcopelandmobile://openDocument?url=data:application/pdf;base64," + Base64.encodeToString("hello".getBytes(), Base64.NO_WRAP));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Download Failed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void base64PngIsOpenedForViewing() throws Exception {
        MainActivity main = startMain();
        page(main, "inappcopelandmobile://openDocument?url=data:image/png;base64,iVBORw0KGgo=");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The image is saved as invoice.png in the cache and handed out by a content: URI.
        assertEquals("content://com.meldarex.copelandmobile/cache/invoice.png", view.getDataString());
    }

    @Test
    public void missingOrUnreadableDocumentFailsToLoadAndCloses() throws Exception {
        // With a fileName that is not in the cache, the failure dialog appears at once, and its
        // negative button closes the viewer.
        PDFView_activity viewer = show(new Intent().putExtra("fileName", "missing.pdf"));
        AlertDialog failed = (AlertDialog) latestDialog();
        assertTrue(failed.isShowing());
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(viewer.isFinishing());

        // A url to a file that does not exist fails only after the load attempt, so the test waits
        // for the dialog.
        viewer = show(new Intent().putExtra("url", new File("no-such.pdf").toURI().toString()));
        waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(viewer.isFinishing());
    }
}
