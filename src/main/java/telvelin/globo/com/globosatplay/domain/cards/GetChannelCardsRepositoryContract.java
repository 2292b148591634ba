package telvelin.globo.com.globosatplay.domain.cards;

public interface GetChannelCardsRepositoryContract {
    /**
     * Implementations report through the callback, on success or on failure.
     */
    void getCards(int channelId, int page, GetChannelCardsCallback callback);
}
