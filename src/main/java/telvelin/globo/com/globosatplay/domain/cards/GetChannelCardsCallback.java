/*
 * Result of a card page request: the cards and whether a next page exists, or the failure.
 */
package telvelin.globo.com.globosatplay.domain.cards;

import java.util.ArrayList;

public interface GetChannelCardsCallback {
    void onGetCardsSuccess(boolean hasNextPage, ArrayList<ChannelCardEntity> cards);
    void onGetCardsFailure(Throwable t);
}
