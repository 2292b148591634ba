/*
 * Extracts a program slug from a deep link on the executor and reports it. The callback gets
 * onSuccess with the slug, or onFailure when DeepLinkEntity.getProgramSlug returns null.
 * getProgramSlug stores the link and callback in fields, and run reads them.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotoprogram;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.deeplink.DeepLinkEntity;

public class GetProgramWithDeeplinkInteractor extends Interactor {

    private String mDeeplink;
    private GetProgramWithDeeplinkCallback mCallback;
    public GetProgramWithDeeplinkInteractor(InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
    }

    public void getProgramSlug(String deeplink, GetProgramWithDeeplinkCallback callback) {
        mDeeplink = deeplink;
        mCallback = callback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void run() {
        // The callback is invoked directly from run, on the executor's thread, and is not posted
        // through mMainThread.
        String slug = DeepLinkEntity.getProgramSlug(mDeeplink);

        if(slug != null){
            mCallback.onSuccess(slug);
        }else{
            mCallback.onFailure();
        }
    }
}
