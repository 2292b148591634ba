/*
 * Handles episode taps by logging a click analytics event for the tapped media and then navigating
 * to that episode's screen. Navigation receives the media's CMS id and the PROGRAM kind string.
 * The list position and the adapter passed with each tap are not used.
 */
package telvelin.globo.com.globosatplay.refactor.Listener;

import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEpisode;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.refactor.Adapter.EpisodeAdapter;

public class EpisodeSmartClickListener  implements EpisodeAdapter.EpisodeClickListener {

    private final String TAG = "EpisodeClickListener";

    private final AppCompatActivity context;

    public EpisodeSmartClickListener(AppCompatActivity context) {
        this.context = context;
    }

    public void onEpisodeClick(Media media, int position, EpisodeAdapter adapter) {
        new GaClickEpisode(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()).execute(MediaEntityMapper.fromMediaModelRest(media));
        // The activity given to the constructor serves as the navigation context.
        Navigation.goToEpisode(context, media.getId_cms(), MediaKind.PROGRAM.toString());
    }

    /**
     * UX clicks are accepted but produce no action.
     */
    public void onUxClick(Media media) {}
}
