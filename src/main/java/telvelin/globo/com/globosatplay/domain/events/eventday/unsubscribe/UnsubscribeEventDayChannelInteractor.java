/*
 * Queues event ids and, each time the executor runs this interactor, removes the oldest queued id
 * and asks the repository to unsubscribe its day channel. unsubscribe adds to the queue before
 * handing this object to mInteractorExecutor, so each call enqueues one id and requests one run.
 */
package telvelin.globo.com.globosatplay.domain.events.eventday.unsubscribe;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class UnsubscribeEventDayChannelInteractor extends Interactor {

    private final UnsubscribeEventDayChannelRepositoryContract mRepository;
    /**
     * First-in, first-out queue of pending event ids; duplicates are kept and each is sent
     * separately.
     */
    private List<Integer> mEventIds = new ArrayList<>();

    public UnsubscribeEventDayChannelInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, UnsubscribeEventDayChannelRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {
        // With an empty queue, run does nothing.
        if (!mEventIds.isEmpty()) {
            int eventId = mEventIds.get(0);
            mEventIds.remove(0);
            mRepository.unsubscribeDayChannel(eventId);
        }
    }

    public void unsubscribe(int eventId) {
        mEventIds.add(eventId);
        mInteractorExecutor.run(this);
    }
}
