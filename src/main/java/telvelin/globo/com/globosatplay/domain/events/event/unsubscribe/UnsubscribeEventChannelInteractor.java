/*
 * Ends the event-channel subscription by handing this interactor to the executor, whose run asks
 * the repository to unsubscribe. Unlike the subscribe interactors, it posts nothing and reports no
 * result.
 */
package telvelin.globo.com.globosatplay.domain.events.event.unsubscribe;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class UnsubscribeEventChannelInteractor extends Interactor
{

    private final UnsubscribeEventChannelRepositoryContract repository;

    public UnsubscribeEventChannelInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                           UnsubscribeEventChannelRepositoryContract repository)
    {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run()
    {
        repository.unsubscribeEventChannel();
    }

    /**
     * Takes no callback. Completion or failure of the unsubscribe is not reported to the caller.
     */
    public void unsubscribe() {
        mInteractorExecutor.run(this);
    }
}
