/*
 * Carries the single image URL a card displays, and nothing else.
 */
package telvelin.globo.com.globosatplay.card;

public class CardViewModel {
    public String imageURL;
}
