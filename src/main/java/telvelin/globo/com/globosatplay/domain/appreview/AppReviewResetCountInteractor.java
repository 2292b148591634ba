/*
 * Sets the stored review counter back to zero when run through the interactor executor, restarting
 * the count that AppReviewShouldShowInteractor raises; it calls nothing back.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class AppReviewResetCountInteractor extends Interactor {
    private AppReviewRepositoryContract repository;
    
    public AppReviewResetCountInteractor(AppReviewRepositoryContract repository, InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
        
        this.repository = repository;
    }
    
    public void execute() {
        mInteractorExecutor.run(this);
    }
    
    
    
    @Override
    public void run() {
        // Zero also replaces a -1 pause marker, so the counting toward a prompt starts again.
        repository.saveCount(0);
    }
}
