/*
 * Checks whether one notification tag is set and reports the answer. execute stores the tag and
 * callback, then hands this interactor to the executor. run asks the repository and posts a
 * Runnable through mMainThread that delivers the boolean to the stored callback.
 */
package telvelin.globo.com.globosatplay.domain.notification.hastag;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class HasTagInteractor extends Interactor {

    private final HasTagRepositoryContract mRepository;
    private String mTag;
    private HasTagCallback mCallback;

    public HasTagInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, HasTagRepositoryContract hasTagRepository) {
        super(interactorExecutor, mainThread);
        this.mRepository = hasTagRepository;
    }

    @Override
    public void run() {
        // The answer is held in a final local so the anonymous Runnable can capture it.
        final boolean hasTag = mRepository.hasTag(mTag);

        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.hasTag(hasTag);
            }
        });
    }

    public void execute(String tag, HasTagCallback callback) {
        this.mTag = tag;
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
}
