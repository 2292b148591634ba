/*
 * Reports a choice of a SimulcastEntity from a list as one analytics event under "Clique - Canal
 * Live". sendEvent stores the entity and its zero-based position in fields, then passes this
 * interactor to the inherited executor. run reads those fields, builds a one-based position label
 * plus the channel title, and hands the result to GaRepositoryContract.sendEvent.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public class GaClickSimulcastListInteractor extends Interactor{

    private final GaRepositoryContract mRepository;

    private SimulcastEntity mSimulcastEntity;
    private int mPosition;

    public GaClickSimulcastListInteractor(InteractorExecutor interactorExecutor,
                                          MainThread mainThread,
                                          GaRepositoryContract mRepository) {

        super(interactorExecutor, mainThread);
        this.mRepository = mRepository;
    }

    @Override
    public void run() {

        // The position is stored zero-based but reported one-based, so position 0 becomes "1|".
        String realPosition = (mPosition + 1) + "|";
        String action = "";
        String label = realPosition;

        // The title is used only when channel and channel.title are both non-null; otherwise
        // action stays "" and the label is only the position, e.g. "3|" for position 2.
        if (mSimulcastEntity.channel != null) {
            if (mSimulcastEntity.channel.title != null) {
                label += SlugfyEntity.slugfy(mSimulcastEntity.channel.title);
                action += mSimulcastEntity.channel.title;
            }
        }

        mRepository.sendEvent("Clique - Canal Live", action, label);
    }

    public void sendEvent(SimulcastEntity simulcastEntity, int position) {

        // run reads these fields, so they must be set before the executor call; each call replaces
        // the previous arguments.
        mSimulcastEntity = simulcastEntity;
        mPosition = position;
        mInteractorExecutor.run(this);
    }
}
