/*
 * Sends one fixed analytics event named "Clique - Enviar Erro" with the label "enviar". Its only
 * varying part is the action, which is the channel string passed to execute. execute stores that
 * string in a field and hands this object to the executor, and run reads the field when it builds
 * the event.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class UseCaseGaClickSendError extends Interactor {
    private String mGaChannel;
    private final GaRepositoryContract repository;

    public UseCaseGaClickSendError(InteractorExecutor threadExecutor,
                                           MainThread mainThread,
                                           final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        this.repository   = repository;
    }

    @Override
    public void run() {
        repository.sendEvent("Clique - Enviar Erro",
                mGaChannel,
                "enviar");
    }

    /**
     * The channel string is used as the action exactly as given, with no slugifying, unlike the
     * position interactors.
     */
    public void execute(String gaChannel) {
        mGaChannel = gaChannel;
        mInteractorExecutor.run(this);
    }
}
