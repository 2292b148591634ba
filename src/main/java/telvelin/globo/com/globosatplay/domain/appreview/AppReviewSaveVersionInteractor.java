/*
 * Records an app version in the review repository through the interactor executor;
 * AppReviewShouldShowInteractor later compares this saved version with the running one to decide
 * whether a -1 counter still blocks the prompt.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class AppReviewSaveVersionInteractor extends Interactor {
    private AppReviewRepositoryContract repository;
    private String version;
    
    public AppReviewSaveVersionInteractor(String version, AppReviewRepositoryContract repository, InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
        
        this.repository = repository;
        // Kept until run, so the version given at construction is the one saved.
        this.version = version;
    }
    
    public void execute() {
        mInteractorExecutor.run(this);
    }
    
    
    
    @Override
    public void run() {
        repository.saveAppVersion(version);
    }
}
