/*
 * Fetches one page of a channel's cards through ApiClient and reports the result to a domain
 * callback. getCards stores the caller's callback in a field and starts the request. The single
 * shared apiCallback then reads that field, checks the response, maps it with
 * CardsRepositoryMapper and calls success or failure.
 */
package telvelin.globo.com.globosatplay.data.cards;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.CardModelRest;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.cards.ChannelCardEntity;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsCallback;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsRepositoryContract;

public class CardsRepository implements GetChannelCardsRepositoryContract {

    private GetChannelCardsCallback callback;
    private final ApiClient apiClient;
    private final ApiClient.ApiCallback<CardModelRest> apiCallback = new ApiClient.ApiCallback<CardModelRest>() {
        @Override
        public void onResponse(CardModelRest modelRest) {
            // A null response, null results or an empty page are all reported as failures, so
            // success always carries at least one card.
            if (modelRest != null && modelRest.getResults() != null && !modelRest.getResults().isEmpty()) {
                // A non-null next link means another page exists; a page without one gives hasMore
                // false.
                boolean hasMore = modelRest.getNext() != null;
                ArrayList<ChannelCardEntity> entityList = CardsRepositoryMapper.modelToEntity(modelRest);
                callback.onGetCardsSuccess(hasMore, entityList);
            } else {
                callback.onGetCardsFailure(new Throwable("CardModelRest null or empty"));
            }

        }

        @Override
        public void onFailure(Throwable throwable) {
            callback.onGetCardsFailure(throwable);
        }
    };

    public CardsRepository(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void getCards(int channelId, int page, GetChannelCardsCallback callback) {
        // Set before the request so the response handler reports to this caller; a later getCards
        // replaces it for any response still pending.
        this.callback = callback;
        // The client takes the page first, the reverse of this method's parameter order.
        apiClient.getCards(page, channelId, apiCallback);
    }
}
