/*
 * Fetches featured content from a repository and hands a checked, trimmed result to the caller.
 * getFeatured stores the caller's callback and passes this interactor to the executor, whose run
 * asks the repository and gives it localCallback rather than the caller's. localCallback turns a
 * null entity, a null list or an empty list into a failure and cuts longer lists down to
 * FeaturedDefinedSize. Both outcomes reach the caller through Runnables posted on mMainThread. The
 * stored callback is read only when a posted Runnable runs, so a later getFeatured call replaces
 * it for any result still pending.
 */
package telvelin.globo.com.globosatplay.domain.featured.get;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.featured.FeaturedEntity;

public class GetFeaturedInteractor extends Interactor {
    private static final int FeaturedDefinedSize = 5;
    private final GetFeaturedRepositoryContract mRepository;

    private GetFeaturedCallback callback;
    /**
     * Sits between the repository and the caller so that each success is validated before it is
     * posted.
     */
    private final GetFeaturedCallback localCallback = new GetFeaturedCallback() {
        @Override
        public void onSuccess(FeaturedEntity featuredEntity) {
            if(featuredEntity == null){
                GetFeaturedInteractor.this.mainThreadFailureCallback(new Throwable("FeatureEntity null"));
            }else if(featuredEntity.featuredList == null){
                GetFeaturedInteractor.this.mainThreadFailureCallback(new Throwable("FeatureEntity listItem null"));
            }else if(featuredEntity.featuredList.size() == 0){
                GetFeaturedInteractor.this.mainThreadFailureCallback(new Throwable("FeatureEntity empty listItem"));
            }else{
                //garante que teremos no max 5 items
                while (featuredEntity.featuredList.size() > FeaturedDefinedSize){
                    // Removes from the end of the list in place, so the first five items survive.
                    // For example, 8 items lose indices 7, 6 and 5.
                    featuredEntity.featuredList.remove((featuredEntity.featuredList.size())-1);
                }
                GetFeaturedInteractor.this.mainThreadSuccessCallback(featuredEntity);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Repository errors pass through unchanged.
            GetFeaturedInteractor.this.mainThreadFailureCallback(throwable);
        }
    };

    public GetFeaturedInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                 final GetFeaturedRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {
        mRepository.getFeatured(this.localCallback);
    }

    public void getFeatured(final GetFeaturedCallback callback) {
        this.callback = callback;
        mInteractorExecutor.run(this);
    }

    private void mainThreadSuccessCallback(final FeaturedEntity featuredEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(featuredEntity);
            }
        });
    }

    private void mainThreadFailureCallback(final Throwable throwable) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(throwable);
            }
        });
    }

}
