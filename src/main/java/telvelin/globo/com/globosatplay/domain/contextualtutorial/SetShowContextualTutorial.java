/*
 * Writes the show-tutorial flag to the repository when run is called. Nothing is reported back and
 * no MainThread post is made.
 */
package telvelin.globo.com.globosatplay.domain.contextualtutorial;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SetShowContextualTutorial extends Interactor{
    private final ContextualTutorialRepository repository;
    private boolean mIsToShow;

    public SetShowContextualTutorial(InteractorExecutor interactorExecutor, MainThread mainThread, ContextualTutorialRepository repository){
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // Writes whatever value the latest execute call stored.
        this.repository.setShow(this.mIsToShow);
    }

    public void execute(boolean isToShow) {
        // Stored before this interactor goes to the executor, since run reads it.
        this.mIsToShow = isToShow;
        this.mInteractorExecutor.run(this);
    }
}
