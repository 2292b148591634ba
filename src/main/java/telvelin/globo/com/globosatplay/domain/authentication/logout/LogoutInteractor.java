/*
 * Logs out through a LogoutRepository by handing this interactor to the inherited executor; the
 * call takes no callback and reports nothing back.
 */
package telvelin.globo.com.globosatplay.domain.authentication.logout;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class LogoutInteractor extends Interactor {

    private LogoutRepository repository;

    public LogoutInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                              LogoutRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // Called from run, so the logout happens when the executor invokes this interactor.
        repository.logout();
    }

    public void execute() {
        this.mInteractorExecutor.run(this);
    }

}
