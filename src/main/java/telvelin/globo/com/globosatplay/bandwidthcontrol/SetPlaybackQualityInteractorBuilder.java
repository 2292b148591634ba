/*
 * Assembles a SetPlaybackQualityInteractor from the shared ThreadExecutor and UIThread singletons
 * and a new PlaybackQualityRepository bound to the given Context. Each call builds a fresh
 * repository and interactor, while the executors are shared.
 */
package telvelin.globo.com.globosatplay.bandwidthcontrol;

import android.content.Context;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.bandwidthcontrol.PlaybackQualityRepository;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.SetPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class SetPlaybackQualityInteractorBuilder {

    public static SetPlaybackQualityInteractor create(
            Context context) {
        return new SetPlaybackQualityInteractor(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                new PlaybackQualityRepository(context));
    }
}
