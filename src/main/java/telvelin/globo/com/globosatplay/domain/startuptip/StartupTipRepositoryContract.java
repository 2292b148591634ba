/*
 * Stores whether the startup tip was seen; ShouldShowStartupTipInteractor reads it and
 * SetSeenStartupTipInteractor sets it.
 */
package telvelin.globo.com.globosatplay.domain.startuptip;

public interface StartupTipRepositoryContract {

    boolean hasSeenStartupTip();

    void setSeentStartupTip();

}
