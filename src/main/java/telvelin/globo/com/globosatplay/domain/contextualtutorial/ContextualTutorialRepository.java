/*
 * Stores whether the contextual tutorial should be shown; both tutorial interactors read and write
 * it.
 */
package telvelin.globo.com.globosatplay.domain.contextualtutorial;

public interface ContextualTutorialRepository {

    boolean isToShowTutorial();

    void setShow(boolean isToShow);
}
