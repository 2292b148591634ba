/*
 * Receives the show-tutorial flag read by IsToShowContextualTutorial.
 */
package telvelin.globo.com.globosatplay.domain.contextualtutorial;

public interface IsToShowContextualTutorialCallback {
    void isToShow(boolean isToShow);
}
