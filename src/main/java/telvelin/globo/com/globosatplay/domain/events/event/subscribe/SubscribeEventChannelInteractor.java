/*
 * Subscribes to the event channel through a repository and relays every list it delivers to the
 * caller's callback via mMainThread. execute stores the callback and hands this interactor to the
 * executor. run then registers a wrapping callback with the repository.
 */
package telvelin.globo.com.globosatplay.domain.events.event.subscribe;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public class SubscribeEventChannelInteractor extends Interactor
{

    private final SubscribeEventChannelRepositoryContract repository;
    /**
     * Assigned by execute. It is read only when a posted Runnable runs, so it must be set before
     * the repository delivers data.
     */
    private SubscribeEventChannelCallback mCallback;

    public SubscribeEventChannelInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                           SubscribeEventChannelRepositoryContract repository)
    {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run()
    {
        // The repository never sees the caller's callback, only this wrapper. Each onReceive call
        // from the repository therefore posts its own Runnable.
        repository.subscribeEventChannel(new SubscribeEventChannelCallback() {
            @Override
            public void onReceive(final List<EventEntity> eventEntityList) {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads mCallback at delivery time, so a later execute call redirects
                        // subsequent deliveries to the new callback.
                        mCallback.onReceive(eventEntityList);
                    }
                });

            }


        });
    }

    public void execute(SubscribeEventChannelCallback callback)
    {
        mCallback = callback;
        mInteractorExecutor.run(this);
    }
}
