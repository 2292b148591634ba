/*
 * Checks a list of notification tags in one repository call and reports the answers. execute
 * stores the list and callback, then hands this interactor to the executor. run calls hasTags and
 * posts the resulting list through mMainThread to the stored callback.
 */
package telvelin.globo.com.globosatplay.domain.notification.hastag;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class HasTagsInteractor extends Interactor {

    private final HasTagRepositoryContract mRepository;
    private List<String> mTags;
    private HasTagsCallback mCallback;

    public HasTagsInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, HasTagRepositoryContract hasTagRepository) {
        super(interactorExecutor, mainThread);
        this.mRepository = hasTagRepository;
    }

    @Override
    public void run() {
        // Whatever list the repository returns is passed to the callback as it is, with no check
        // or copy here.
        final List<Boolean> hasTags = mRepository.hasTags(mTags);

        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.hasTags(hasTags);
            }
        });
    }

    public void execute(List<String> tags, HasTagsCallback callback) {
        this.mTags = tags;
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
}
