/*
 * Activity that shows activity_ml_kit_capture edge to edge and pads its main view by the system
 * bar insets, keeping content clear of the status and navigation bars.
 */
package com.meldarex.copelandmobile.Utility;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meldarex.copelandmobile.R;

public class MLKitCaptureActivity extends AppCompatActivity {
    public static final int Q = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_ml_kit_capture);
        // The padding is replaced on every inset change, and the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }
}
