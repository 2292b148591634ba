package br.com.alsavel.avcapiclient.presentation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.alsavel.avcapiclient.R;
import br.com.alsavel.avcapiclient.domain.redirect.AVCRedirectType;

/**
 * Screen of a retired version: shows the messages sent by AVCNavigation.goToDeath and a button
 * that leads to the product that replaces this app, a site (SITE: the path is a URL) or another
 * app (APP: the path is its package; opened when installed, else its store page).
 */
public class AVCDeathActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avc_death_activity);

        Intent intent = getIntent();
        showMessage((TextView) findViewById(R.id.avcMessage1), intent.getStringExtra("MESSAGE1_EXTRA"));
        showMessage((TextView) findViewById(R.id.avcMessage2), intent.getStringExtra("MESSAGE2_EXTRA"));

        final AVCRedirectType type = (AVCRedirectType) intent.getSerializableExtra("REDIRECT_TYPE_EXTRA");
        final String path = intent.getStringExtra("REDIRECT_PATH_EXTRA");
        String productName = intent.getStringExtra("PRODUCT_NAME_EXTRA");

        Button button = (Button) findViewById(R.id.avcButton);
        if (type == null || path == null || path.isEmpty()) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(getString(R.string.avc_go_to, productName != null ? productName : ""));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(redirectIntent(type, path));
                } catch (ActivityNotFoundException e) {
                    // No app handles the link, so the screen stays as it is.
                }
            }
        });
    }

    private Intent redirectIntent(AVCRedirectType type, String path) {
        if (type == AVCRedirectType.APP) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(path);
            if (launch != null) {
                return launch;
            }
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + path));
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(path));
    }

    /**
     * A missing or empty message hides its line.
     */
    static void showMessage(TextView textView, @Nullable String message) {
        if (message == null || message.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(message);
        }
    }
}
