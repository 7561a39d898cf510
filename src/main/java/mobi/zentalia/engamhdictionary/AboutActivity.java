/*
 * Shows the build's version name on the about screen. The layout must be set first, because
 * findViewById returns null until setContentView has run.
 */
package mobi.zentalia.engamhdictionary;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView versionName = findViewById(R.id.versionName);
        versionName.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
