/*
 * Loads all events from the repository when the executor runs this interactor and posts the
 * outcome through mMainThread to the stored callback. execute must set the callback before
 * scheduling the run, since both result paths read it. An IOException is printed and forwarded
 * as-is to onGetEventsFailure; other exceptions are not caught here.
 */
package telvelin.globo.com.globosatplay.domain.events.getevents;

import java.io.IOException;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public class GetEventsInteractor extends Interactor {

    private final EventRepositoryContract mRepository;
    private GetEventsCallback mCallback;

    public GetEventsInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, EventRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {
        try {
            // Final so the posted runnable can capture it; a null return is passed to the callback
            // unchanged.
            final List<EventEntity> eventEntityList = mRepository.getEvents();
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetEventsSuccess(eventEntityList);
                }
            });
        } catch (final IOException e) {
            e.printStackTrace();
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetEventsFailure(e);
                }
            });
        }
    }

    public void execute(GetEventsCallback callback) {
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
}
