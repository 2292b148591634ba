/*
 * Reports, as a single boolean, whether the tutorial should be shown now.
 */
package telvelin.globo.com.globosatplay.domain.tutorial;

public interface TutorialRepository {

    boolean isToShowTutorial();

}
