/*
 * Assembles a CrossGloobGamesPresenter for the simulcast screen, using the SimulcastActivity as
 * its view and a GaClickCross event built from the shared thread executor, UI thread and analytics
 * repository singletons. The channel name is read from resources once, at creation.
 */
package telvelin.globo.com.globosatplay.crossgloobgames;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickCross;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

public class CrossGloobGamesPresenterBuilder {

    public static CrossGloobGamesPresenter create(SimulcastActivity simulcastActivity) {
        GaClickCross gaClickCross = new
                GaClickCross(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                GaRepository.getInstance());

        return new CrossGloobGamesPresenter(simulcastActivity, gaClickCross, simulcastActivity.getResources().getString(R.string.ga_channel));
    }
}
