/*
 * Checks the playback quality screen against PlaybackQualityRepository in both directions. A
 * quality stored before the screen opens shows as the checked option, here 480P as the medium
 * button. Tapping another option stores its quality, here the low button as 360P.
 */
package telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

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
public class BandwidthControllSettingsActivityTest {

    @Test
    public void savedQualityIsCheckedAndAChoiceIsStored() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        final PlaybackQualityRepository repository = new PlaybackQualityRepository(RuntimeEnvironment.getApplication());
        // The quality is stored before the activity is created, so it is already there when the
        // screen loads its current choice.
        repository.setPlaybackQuality(PlaybackQualityEntity._480P);

        BandwidthControllSettingsActivity activity = Robolectric.setupActivity(BandwidthControllSettingsActivity.class);
        final RadioButton medium = activity.findViewById(R.id.option_quality_medium);
        // The checked state may be applied after setup returns, hence the wait instead of a direct
        // assertion.
        ScreensServer.await(medium::isChecked);

        ((RadioButton) activity.findViewById(R.id.option_quality_low)).performClick();

        // The write may land after the click returns, so the repository is polled until it reads
        // 360P.
        ScreensServer.await(() -> repository.getPlaybackQuality() == PlaybackQualityEntity._360P);
        assertEquals(PlaybackQualityEntity._360P, repository.getPlaybackQuality());
    }
}
