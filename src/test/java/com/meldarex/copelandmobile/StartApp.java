package com.meldarex.copelandmobile;

import static com.meldarex.copelandmobile.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.meldarex.copelandmobile.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The start command (see README): MainActivity under Robolectric with the backend stand-in
 * running; each argument is a URL the page navigates to; prints what the app did.
 */
public class StartApp {
    public static void main(String[] args) {
        // Robolectric loads Run in a class loader of its own: the URLs reach it as a property.
        System.setProperty("page", String.join(" ", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        private Dialog shownDialog;

        @Test
        public void run() throws Exception {
            BackendServer backend = backend();
            System.out.println("backend stand-in: " + backend.baseUrl());
            MainActivity main = startMain();
            System.out.println("MainActivity started; loaded: " + lastUrl(main));
            report(main);
            // URLs are split on runs of whitespace, so none can contain a space. With no arguments
            // the property is empty, the split gives one empty string, and it is skipped.
            for (String url : System.getProperty("page", "").trim().split("\\s+")) {
                if (url.isEmpty()) {
                    continue;
                }
                System.out.println("page -> " + url);
                System.out.println("  taken over by the app: " + page(main, url));
                // Twenty rounds of idle and a 50 ms sleep give work off the main thread at least a
                // second to post back before anything is printed.
                for (int i = 0; i < 20; i++) {
                    idle();
                    Thread.sleep(50);
                }
                System.out.println("  last loaded: " + lastUrl(main));
                report(main);
            }
        }

        private void report(MainActivity main) {
            // Drains every activity started since the last report, so each is printed once.
            for (Intent intent = shadowOf(main).getNextStartedActivity(); intent != null; intent = shadowOf(main).getNextStartedActivity()) {
                System.out.println("  started: " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // shownDialog keeps a dialog from being printed again on later reports. Only platform
            // and androidx AlertDialogs are printed.
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                if (dialog instanceof AlertDialog) {
                    System.out.println("  dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
                } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                    TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                    System.out.println("  dialog: " + (title != null ? title.getText() : "") + " " + describe((androidx.appcompat.app.AlertDialog) dialog));
                }
            }
        }

        private static String describe(androidx.appcompat.app.AlertDialog dialog) {
            StringBuilder choices = new StringBuilder("[");
            // Lists an androidx dialog's items as [a, b]; a dialog without a list gives [].
            if (dialog.getListView() != null) {
                for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
                    choices.append(i > 0 ? ", " : "").append(dialog.getListView().getAdapter().getItem(i));
                }
            }
            return choices.append("]").toString();
        }
    }
}
