/*
 * Maps a REST card page into a list of ChannelCardEntity. It copies each card's fields, resolves
 * the card's kind through MediaKind and flattens the optional channel into slug and title fields.
 */
package telvelin.globo.com.globosatplay.data.cards;

import br.com.alsavel.vodapiclient.entity.Card;
import br.com.alsavel.vodapiclient.model.CardModelRest;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.cards.ChannelCardEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;

class CardsRepositoryMapper {

    static ArrayList<ChannelCardEntity> modelToEntity(CardModelRest modelRest) {
        ArrayList<ChannelCardEntity> entityArrayList = new ArrayList<>();
        // A null model or null results returns null, while an empty results list returns an empty
        // list; CardsRepository calls this only after ruling out both cases.
        if (modelRest != null && modelRest.getResults() != null) {
            for (Card card : modelRest.getResults()) {
                ChannelCardEntity entity = new ChannelCardEntity();
                entity.id = card.getId();
                entity.id_cms = card.getId_cms();
                entity.title = card.getTitle();
                entity.image = card.getImage();
                entity.kind = MediaKind.getKind(card.getKind());
                entity.content_rating = card.getContent_rating();
                entity.description = card.getDescription();
                // Cards without a channel leave channelSlug and channelTitle at their defaults
                // instead of failing.
                if (card.getChannel() != null) {
                    entity.channelSlug = card.getChannel().getSlug();
                    entity.channelTitle = card.getChannel().getTitle();
                }
                entityArrayList.add(entity);
            }
        }else {
            return null;
        }
        return entityArrayList;
    }
}
