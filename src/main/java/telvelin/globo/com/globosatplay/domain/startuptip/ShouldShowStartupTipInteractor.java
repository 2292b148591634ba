/*
 * Decides whether to show the startup tip by combining two stored flags: execute saves the
 * callback and submits this object, run reads the startup tip and tutorial repositories, and the
 * verdict is posted to the callback on the main thread.
 */
package telvelin.globo.com.globosatplay.domain.startuptip;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.tutorial.TutorialRepository;

public class ShouldShowStartupTipInteractor extends Interactor {

    private final StartupTipRepositoryContract repositoryContract;
    private final TutorialRepository tutorialRepository;

    /**
     * Set by execute and read only when the posted runnable runs, so a later execute call changes
     * which callback receives the answer.
     */
    private ShouldShowStartupTipCallback mCallback;

    public ShouldShowStartupTipInteractor(InteractorExecutor interactorExecutor,
                                          MainThread mainThread,
                                          StartupTipRepositoryContract repositoryContract,
                                          TutorialRepository tutorialRepository) {
        super(interactorExecutor, mainThread);

        this.repositoryContract = repositoryContract;
        this.tutorialRepository = tutorialRepository;
    }

    @Override
    public void run() {

        // Both reads happen before posting, so the runnable only uses final copies; the tutorial
        // value is inverted so that true means the tutorial is done.
        final boolean hasSeenStartupTip = repositoryContract.hasSeenStartupTip(),
                      hasSeenTutorial = !tutorialRepository.isToShowTutorial();

        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // Shows only once the tutorial is done (isToShowTutorial() returned false) and
                // hasSeenStartupTip() returned false.
                if(hasSeenTutorial && !hasSeenStartupTip){
                    mCallback.shouldShow();
                } else {
                    mCallback.shouldNotShow();
                }
            }
        });
    }

    public void execute(ShouldShowStartupTipCallback callback) {
        mCallback = callback;
        mInteractorExecutor.run(this);
    }
}
