/*
 * Handles episode taps by passing the chosen media to a registered callback instead of navigating,
 * and by logging a click analytics event first unless the position is -1. The callback is set
 * after construction, so taps that arrive before setMediaChangedCallback is called only log.
 */
package telvelin.globo.com.globosatplay.refactor.Listener;

import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEpisode;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.refactor.Adapter.EpisodeAdapter;
import telvelin.globo.com.globosatplay.refactor.interfaces.MediaChangedCallback;

public class EpisodeTabletClickListener implements EpisodeAdapter.EpisodeClickListener {

    /**
     * Public and may stay null; onEpisodeClick skips it while unset.
     */
    public MediaChangedCallback mediaChangedCallback;
    private final AppCompatActivity context;

    public EpisodeTabletClickListener(AppCompatActivity context) {
        this.context = context;
    }

    public void setMediaChangedCallback(MediaChangedCallback mediaChangedCallback) {
        this.mediaChangedCallback = mediaChangedCallback;
    }

    public void onEpisodeClick(Media media, int position, EpisodeAdapter adapter) {
        // A position of -1 skips the analytics event, but the media change below still happens.
        if(position != -1){
            new GaClickEpisode(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()).execute(MediaEntityMapper.fromMediaModelRest(media));
        }
        if(mediaChangedCallback != null){
            mediaChangedCallback.needsToChangeMedia(media);
        }
    }

    /**
     * UX clicks are ignored.
     */
    public void onUxClick(Media media) {}
}
