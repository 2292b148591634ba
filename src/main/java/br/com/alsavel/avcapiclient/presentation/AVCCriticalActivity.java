package br.com.alsavel.avcapiclient.presentation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.alsavel.avcapiclient.R;

/**
 * Blocking screen of a critical update: shows the two messages sent by AVCNavigation.goToCritical
 * and an update button that opens the store page of the package in "PACKAGE_EXTRA". The caller
 * has already finished, so the app goes no further than this screen.
 */
public class AVCCriticalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avc_critical_activity);

        Intent intent = getIntent();
        AVCDeathActivity.showMessage((TextView) findViewById(R.id.avcMessage1), intent.getStringExtra("MESSAGE1"));
        AVCDeathActivity.showMessage((TextView) findViewById(R.id.avcMessage2), intent.getStringExtra("MESSAGE2"));

        final String packageName = intent.getStringExtra("PACKAGE_EXTRA");
        findViewById(R.id.avcButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // No app handles the link, so the screen stays as it is.
                }
            }
        });
    }
}
