/*
 * Shows the video chat layout drawn edge to edge behind the system bars, and pads the container by
 * the bars' insets so its content stays clear of them.
 */
package com.meldarex.copelandmobile.Utility;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meldarex.copelandmobile.R;

public class VideoChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_video_chat);
        View container = findViewById(R.id.container);
        // The listener runs on every insets dispatch, so the padding follows changes in the bars;
        // returning the insets unchanged still passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Apply the insets to the view
            v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
            );

            return insets;
        });

    }
}
