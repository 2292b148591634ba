/*
 * Handles the Gloob Games cross button: each click sends an analytics event for the Home screen
 * with the stored channel name, then asks the view to navigate.
 */
package telvelin.globo.com.globosatplay.crossgloobgames;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickCross;

public class CrossGloobGamesPresenter {

    CrossGloobGamesView view;
    GaClickCross gaClickCross;
    String gaChannel;

    public void onCreateView() {
    }

    public CrossGloobGamesPresenter(CrossGloobGamesView view, GaClickCross gaClickCross, String gaChannel) {
        this.view = view;
        this.gaClickCross = gaClickCross;
        this.gaChannel = gaChannel;
    }

    public void onClickCrossButton() {
        //Gloob games
        gaClickCross.sendEvent(gaChannel,"Home", GaClickCross.Action.BLANK, "");
        view.goToGloobGames();
    }
}
