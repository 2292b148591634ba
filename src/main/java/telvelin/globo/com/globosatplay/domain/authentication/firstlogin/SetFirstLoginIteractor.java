/*
 * Records the first-login flag in a FirstLoginRepository by handing this interactor to the
 * inherited executor; nothing is reported back.
 */
package telvelin.globo.com.globosatplay.domain.authentication.firstlogin;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SetFirstLoginIteractor extends Interactor {

    private FirstLoginRepository repository;

    public SetFirstLoginIteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                  FirstLoginRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // Runs in run(), not execute(), so the write happens whenever the executor invokes this
        // interactor.
        repository.setFirstLogin();
    }

    public void execute() {
        this.mInteractorExecutor.run(this);
    }
}
