/*
 * Unregisters a notification tag and reports no result to a caller. execute stores the tag and
 * hands this interactor to the executor. run then forwards the stored tag to unregisterTag.
 */
package telvelin.globo.com.globosatplay.domain.notification.unregistertag;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class UnregisterTagInteractor extends Interactor {

    private final UnregisterTagRepositoryContract mRepository;
    /**
     * Written by execute and read by run. A later execute overwrites it, so a run that has not yet
     * started sends the newer tag.
     */
    private String mTag;

    public UnregisterTagInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, UnregisterTagRepositoryContract unregisterTagRepository) {
        super(interactorExecutor, mainThread);
        mRepository = unregisterTagRepository;
    }

    @Override
    public void run() {
        mRepository.unregisterTag(mTag);
    }

    public void execute(String tag) {
        this.mTag = tag;
        mInteractorExecutor.run(this);
    }
}
