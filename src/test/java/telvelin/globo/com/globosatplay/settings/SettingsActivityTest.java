package telvelin.globo.com.globosatplay.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.urbanairship.Autopilot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.data.bandwidthcontrol.PlaybackQualityRepository;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsTheSavedQualityAndOpensTheTermsPage() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        // the push SDK takes off at the app's start (manifest autopilot)
        Autopilot.automaticTakeOff(RuntimeEnvironment.getApplication());
        new PlaybackQualityRepository(RuntimeEnvironment.getApplication()).setPlaybackQuality(PlaybackQualityEntity._720P);

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        final TextView quality = settings.findViewById(R.id.bandwidth_value);
        ScreensServer.await(() -> "Alta".equals(quality.getText().toString()));

        settings.findViewById(R.id.use_terms).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(settings.getString(R.string.use_terms_url), shadowOf(webView).getLastLoadedUrl());
    }
}
