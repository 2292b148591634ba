/*
 * Fetches one page of media for a list of ids through the executor and returns it on the main
 * thread. execute stores the ids, page and callback before submitting this object, so run reads
 * them from fields rather than parameters. The repository answers through an anonymous callback.
 * Its success and failure paths each post to the stored callback via the main thread, and the
 * next-page flag is passed along unchanged.
 */
package telvelin.globo.com.globosatplay.domain.media;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetMediasInteractor extends Interactor {
    private GetMediasCallback mCallback;
    private final MediasRepositoryContract mRepository;

    private List<String> mIds;
    private Integer mPage;

    public GetMediasInteractor(InteractorExecutor mInteractorExecutor, MainThread mMainThread, MediasRepositoryContract mediasRepositoryContract) {
        super(mInteractorExecutor, mMainThread);
        this.mRepository = mediasRepositoryContract;
    }

    @Override
    public void run() {
        mRepository.getMedias(mIds, mPage, new GetMediasCallback() {
            @Override
            public void onGetMediaSuccess(final List<MediaEntity> medias, final boolean hasNextPage) {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onGetMediaSuccess(medias, hasNextPage);
                    }
                });
            }

            @Override
            public void onGetMediaFailure(final Throwable throwable) {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onGetMediaFailure(throwable);
                    }
                });
            }
        });
    }

    /**
     * All three fields must be assigned before the executor call, because run reads them instead
     * of receiving them as arguments.
     */
    public void execute(List<String> ids, Integer page, GetMediasCallback callback) {
        this.mIds = ids;
        this.mCallback = callback;
        this.mPage = page;
        mInteractorExecutor.run(this);
    }
}
