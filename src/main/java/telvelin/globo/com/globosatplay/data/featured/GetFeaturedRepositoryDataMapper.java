/*
 * Builds the domain featured entity from the featured REST model, copying each item's channel id,
 * texts, image URL and video id and resolving its kind through FeaturedMediaKind.
 */
package telvelin.globo.com.globosatplay.data.featured;

import br.com.alsavel.vodapiclient.entity.NewFeatured;
import br.com.alsavel.vodapiclient.model.NewFeaturedModelRest;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.featured.FeaturedEntity;
import telvelin.globo.com.globosatplay.domain.featured.FeaturedItemEntity;
import telvelin.globo.com.globosatplay.domain.featured.FeaturedMediaKind;

class GetFeaturedRepositoryDataMapper {

    static FeaturedEntity modelToEntity(NewFeaturedModelRest data) {
        ArrayList<FeaturedItemEntity> featuredItemEntities = new ArrayList<>();
        // A null model or a null item list returns null instead of an empty entity, so callers
        // must handle null; a non-null but empty list gives an entity with an empty list.
        if (data != null && data.data != null) {
            for (NewFeatured featuredItem : data.data) {
                // Null items are skipped, so the output can be shorter than the input: three items
                // with one null give two entities.
                if (featuredItem != null) {
                    FeaturedItemEntity itemEntity = new FeaturedItemEntity();
                    itemEntity.channelId = featuredItem.channelId;
                    itemEntity.description = featuredItem.description;
                    itemEntity.featuredImageUrl = featuredItem.imageUrl;
                    itemEntity.title = featuredItem.title;
                    itemEntity.idGloboVideos = featuredItem.idGloboVideos;
                    itemEntity.featuredMediaKind = FeaturedMediaKind.getKind(featuredItem.kind);
                    featuredItemEntities.add(itemEntity);
                }
            }

            FeaturedEntity bannerEntity = new FeaturedEntity();
            bannerEntity.featuredList = featuredItemEntities;
            return bannerEntity;
        }
        return null;
    }
}
