/*
 * Decides from a stored counter and a saved version whether to show the app review prompt, and
 * answers a callback through the main thread. execute stores the callback before handing the
 * interactor to the executor, so run must come through execute or post has no callback. Each call
 * below 4 raises the counter, 4 or more means show, and -1 pauses prompts.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class AppReviewShouldShowInteractor extends Interactor {
    private AppReviewRepositoryContract repository;
    private AppReviewShouldShowCallback callback;
    private String currentAppVersion;
    
    public AppReviewShouldShowInteractor(
        String currentAppVersion,
        AppReviewRepositoryContract repository,
        InteractorExecutor interactorExecutor,
        MainThread mainThread
    ) {
        super(interactorExecutor, mainThread);
        
        this.currentAppVersion = currentAppVersion;
        this.repository = repository;
    }
    
    public void execute(AppReviewShouldShowCallback callback) {
        this.callback = callback;
        mInteractorExecutor.run(this);
    }
    
    @Override
    public void run() {
        int count = this.repository.getCount();
        
        // -1 is the pause marker: while the saved and current versions share major and minor
        // parts, dontShow is posted; otherwise the counter restarts at 0 and no callback is made
        // on this call.
        if (count == -1) {
            if (AppVersionComparator.isSameMajorAndMinorVersions(
                this.repository.getSavedAppVersion(),
                currentAppVersion
            )) {
                post(false);
            } else {
                this.repository.saveCount(0);
            }
        } else if(count >= 4) {
            post(true);
        } else {
            this.repository.saveCount(++count);
            post(false);
        }
    }

    /**
     * The answer goes to the main thread, since the callback shows or hides the card.
     */
    private void post(final boolean show) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    callback.show();
                } else {
                    callback.dontShow();
                }
            }
        });
    }
}
