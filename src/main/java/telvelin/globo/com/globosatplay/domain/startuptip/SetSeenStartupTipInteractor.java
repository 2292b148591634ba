/*
 * Records that the startup tip has been seen by calling the repository when the executor runs this
 * object; execute only submits the job.
 */
package telvelin.globo.com.globosatplay.domain.startuptip;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SetSeenStartupTipInteractor extends Interactor {

    private final StartupTipRepositoryContract mRepositoryContract;

    public SetSeenStartupTipInteractor(InteractorExecutor interactorExecutor,
                                       MainThread mainThread,
                                       StartupTipRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        mRepositoryContract = repository;
    }

    @Override
    public void run() {
        mRepositoryContract.setSeentStartupTip();
    }

    /**
     * Takes no callback, so the caller is not told when the write finishes.
     */
    public void execute() {
        mInteractorExecutor.run(this);
    }
}
