/*
 * Queues event day ids and, on each executor run, takes the oldest one and subscribes to its
 * medias channel through the repository. The repository reports data through an anonymous
 * callback, which reposts each onReceive through mMainThread to the callback stored by subscribe.
 * One subscribe call enqueues one id and requests one run, and the id is added before the run is
 * requested so run finds it in the queue.
 */
package telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;

public class SubscribeEventMediasChannelInteractor extends Interactor {

    private final SubscribeEventMediasChannelRepositoryContract mRepository;
    /**
     * Replaced on every subscribe; because the posted runnable reads this field when it runs,
     * deliveries for earlier day ids also reach whichever callback was set last.
     */
    private SubscribeEventMediasChannelCallback mCallback;
    private List<Integer> mDayIds = new ArrayList<>();

    public SubscribeEventMediasChannelInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, SubscribeEventMediasChannelRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {
        if(!mDayIds.isEmpty()){
            int eventDayId = mDayIds.get(0);
            mDayIds.remove(0);
            mRepository.subscribeMediasChannel(eventDayId, new SubscribeEventMediasChannelCallback() {
                @Override
                public void onReceive(final int mediaId, final List<EventMediaEntity> eventMediaEntityList) {
                    mMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onReceive(mediaId, eventMediaEntityList);
                        }
                    });
                }
            });
        }
    }

    public void subscribe(int eventId, SubscribeEventMediasChannelCallback callback) {
        mDayIds.add(eventId);
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
}
