/*
 * Registers a notification tag and reports no result to a caller. execute stores the tag and hands
 * this interactor to the executor. run then forwards the stored tag to registerTag.
 */
package telvelin.globo.com.globosatplay.domain.notification.registertag;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class RegisterTagInteractor extends Interactor {

    private final RegisterTagRepositoryContract mRepository;
    /**
     * Written by execute and read by run. A later execute overwrites it, so a run that has not yet
     * started sends the newer tag.
     */
    private String mTag;

    public RegisterTagInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, RegisterTagRepositoryContract registerTagRepository) {
        super(interactorExecutor, mainThread);
        mRepository = registerTagRepository;
    }

    @Override
    public void run() {
        mRepository.registerTag(mTag);
    }

    public void execute(String tag) {
        this.mTag = tag;
        mInteractorExecutor.run(this);
    }
}
