/*
 * Queues event day ids and, each time the executor runs this interactor, removes the oldest and
 * asks the repository to unsubscribe its medias channel. unsubscribe enqueues before scheduling
 * the run, so the id is present when run reads the queue.
 */
package telvelin.globo.com.globosatplay.domain.events.eventmedia.unsubscribeeventmedias;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class UnsubscribeEventMediasChannelInteractor extends Interactor {

    private final UnsubscribeEventMediasChannelRepositoryContract mRepository;
    private List<Integer> mDayIds = new ArrayList<>();

    public UnsubscribeEventMediasChannelInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, UnsubscribeEventMediasChannelRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {
        // With an empty queue, run does nothing and the repository is not called.
        if (!mDayIds.isEmpty()) {
            int eventDayId = mDayIds.get(0);
            mDayIds.remove(0);
            mRepository.unsubscribeMediasChannel(eventDayId);
        }
    }

    public void unsubscribe(int dayId) {
        mDayIds.add(dayId);
        mInteractorExecutor.run(this);
    }
}
