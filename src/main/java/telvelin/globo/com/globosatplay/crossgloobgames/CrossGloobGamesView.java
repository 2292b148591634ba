/*
 * Screen actions the Gloob Games presenter drives: showing and opening Gloob Games.
 */
package telvelin.globo.com.globosatplay.crossgloobgames;

public interface CrossGloobGamesView {
    void showCrossGloobGames();

    void goToGloobGames();
}
