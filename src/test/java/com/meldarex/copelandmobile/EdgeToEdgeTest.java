/*
 * Starts each edge-to-edge activity, sends its container a made-up set of window insets, and
 * checks that the container's padding equals the system-bar insets side by side.
 */
package com.meldarex.copelandmobile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meldarex.copelandmobile.Utility.MLKitCaptureActivity;
import com.meldarex.copelandmobile.Utility.VideoChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The edge-to-edge screens pad their container by the system bars. */
@RunWith(RobolectricTestRunner.class)
public class EdgeToEdgeTest {

    private static void assertPaddedBySystemBars(Activity activity, int containerId) {
        View container = activity.findViewById(containerId);
        // Status bars give a top of 24; navigation bars give a left of 3, a right of 5 and a
        // bottom of 48. Every side has a different value, so padding applied to the wrong side, or
        // taken from only one bar type, fails an assertion.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(3, 0, 5, 48))
                .build();
        ViewCompat.dispatchApplyWindowInsets(container, insets);
        assertEquals(3, container.getPaddingLeft());
        assertEquals(24, container.getPaddingTop());
        assertEquals(5, container.getPaddingRight());
        assertEquals(48, container.getPaddingBottom());
    }

    @Test
    public void videoChatPadsItsContainer() {
        assertPaddedBySystemBars(Robolectric.buildActivity(VideoChatActivity.class).setup().get(), R.id.container);
    }

    @Test
    public void mlKitCapturePadsItsMainView() {
        assertPaddedBySystemBars(Robolectric.buildActivity(MLKitCaptureActivity.class).setup().get(), R.id.main);
    }
}
