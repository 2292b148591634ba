/*
 * Stores -1 as the review counter through the interactor executor; AppReviewShouldShowInteractor
 * reads that as a pause until the major or minor version changes.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class AppReviewSetForNextUpdateInteractor extends Interactor {
    private AppReviewRepositoryContract repository;
    
    public AppReviewSetForNextUpdateInteractor(AppReviewRepositoryContract repository, InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
        
        this.repository = repository;
    }
    
    public void execute() {
        mInteractorExecutor.run(this);
    }
    
    
    
    @Override
    public void run() {
        // The counting in AppReviewShouldShowInteractor only produces 0 to 4, so -1 cannot be
        // confused with a count.
        repository.saveCount(-1);
    }
}
