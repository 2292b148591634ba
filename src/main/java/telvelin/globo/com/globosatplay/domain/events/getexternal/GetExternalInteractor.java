/*
 * Fetches the external entity for one event when the executor runs this interactor, then posts
 * success or failure through mMainThread to the stored callback. execute stores the event id and
 * callback in fields before scheduling, because run takes no arguments and reads both. Unlike the
 * events interactor, an IOException here is forwarded without being printed.
 */
package telvelin.globo.com.globosatplay.domain.events.getexternal;

import java.io.IOException;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.events.EventExternalEntity;

public class GetExternalInteractor extends Interactor {

    private final ExternalRepositoryContract mRepository;
    private GetExternalCallback mCallback;
    /**
     * Set by execute and read by run; a later execute replaces it together with mCallback.
     */
    private int mEventId;

    public GetExternalInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, ExternalRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {

        try {
            final EventExternalEntity externalEntity = mRepository.getExternal(mEventId);

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetExternalSuccess(externalEntity);
                }
            });
        } catch (final IOException e) {
            // The exception object itself reaches onGetExternalFailure, unwrapped.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetExternalFailure(e);
                }
            });

        }
    }

    public void execute(int eventId, GetExternalCallback callback) {
        this.mCallback = callback;
        this.mEventId = eventId;
        mInteractorExecutor.run(this);
    }
}
