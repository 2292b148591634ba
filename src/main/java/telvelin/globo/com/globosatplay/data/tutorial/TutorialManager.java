/*
 * Answers whether to show the tutorial by asking TutorialUtils. It returns true until that
 * helper's first-time flag is cleared with setIsNotFirstTime.
 */
package telvelin.globo.com.globosatplay.data.tutorial;

import telvelin.globo.com.globosatplay.domain.tutorial.TutorialRepository;

public class TutorialManager implements TutorialRepository {

    private final TutorialUtils tutorialUtils;

    public TutorialManager(TutorialUtils tutorialUtils){
        this.tutorialUtils = tutorialUtils;
    }

    @Override
    public boolean isToShowTutorial() {
        return this.tutorialUtils.isFirstTime();
    }

}
