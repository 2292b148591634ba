/*
 * Reads the show-tutorial flag from the repository when run is called, then posts the value to the
 * stored callback through MainThread.
 */
package telvelin.globo.com.globosatplay.domain.contextualtutorial;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class IsToShowContextualTutorial extends Interactor{

    private final ContextualTutorialRepository repository;
    private IsToShowContextualTutorialCallback mCallback;

    public IsToShowContextualTutorial(InteractorExecutor interactorExecutor, MainThread mainThread, ContextualTutorialRepository repository){
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // The flag is read before posting and captured as a final variable, so the callback
        // receives the value read in this run.
        final boolean isToShow = this.repository.isToShowTutorial();

        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.isToShow(isToShow);
            }
        });
    }

    /**
     * The callback must be stored before this interactor goes to the executor, because run posts
     * to it.
     */
    public void execute(IsToShowContextualTutorialCallback callback) {
        this.mCallback = callback;
        this.mInteractorExecutor.run(this);
    }
}
