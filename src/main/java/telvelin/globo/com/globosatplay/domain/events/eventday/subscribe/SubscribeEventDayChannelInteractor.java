/*
 * Subscribes to the day channel of one or more events, queuing the requested ids and relaying each
 * delivered day to the caller's callback via mMainThread. Each subscribe call appends an id to
 * mEventIds and hands this interactor to the executor. Each run consumes at most one id from the
 * front of the queue. All deliveries share the single mCallback field.
 */
package telvelin.globo.com.globosatplay.domain.events.eventday.subscribe;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;

public class SubscribeEventDayChannelInteractor extends Interactor
{

    private final SubscribeEventDayChannelRepositoryContract mRepository;
    private SubscribeEventDayChannelCallback mCallback;
    /**
     * A first-in, first-out queue of event ids waiting for run. subscribe(5) followed by
     * subscribe(7) gives [5, 7], and the first run takes 5.
     */
    private List<Integer> mEventIds = new ArrayList<>();

    public SubscribeEventDayChannelInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                                SubscribeEventDayChannelRepositoryContract subscribeEventDayChannelRepositoryContract)
    {
        super(interactorExecutor, mainThread);
        this.mRepository = subscribeEventDayChannelRepositoryContract;
    }

    @Override
    public void run()
    {
        // An empty queue makes run do nothing. This happens when run executes more often than
        // subscribe has added ids.
        if (!mEventIds.isEmpty()){

            // Reads and then removes the head so each queued id is subscribed once, in request
            // order.
            final int eventId = mEventIds.get(0);
            mEventIds.remove(0);

             mRepository.subscribeDayChannel(eventId, new SubscribeEventDayChannelCallback() {
                @Override
                public void onReceive(final int id, final EventDayEntity eventDayEntity) {
                    mMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // Uses mCallback as it is when the Runnable runs. After subscribe is
                            // called again, days for every earlier event go to the newest
                            // callback.
                            mCallback.onReceive(id, eventDayEntity);
                        }
                    });
                }
            });

        }

    }

    /**
     * Replaces the shared callback on every call before queuing the id, so only the latest
     * callback receives deliveries.
     */
    public void subscribe(int eventId ,SubscribeEventDayChannelCallback callback)
    {
        mCallback = callback;
        mEventIds.add(eventId);
        mInteractorExecutor.run(this);
    }
}
