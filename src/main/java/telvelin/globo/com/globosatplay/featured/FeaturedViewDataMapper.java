/*
 * Converts the domain featured entity into the fragment's view model, producing one item model per
 * entity in the same order. Each item's logo comes from the channel whose idGloboVideos equals the
 * item's channelId, so the channel list must already be loaded for logos to appear.
 */
package telvelin.globo.com.globosatplay.featured;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.featured.FeaturedEntity;
import telvelin.globo.com.globosatplay.domain.featured.FeaturedItemEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

class FeaturedViewDataMapper {
  static FeaturedFragmentModel entityToFragmentModel(FeaturedEntity featuredEntity, List<ChannelEntity> channelList) {

    ArrayList<FeaturedItemFragmentModel> featuredItemFragmentModelList = new ArrayList<>();

    // Order is preserved, so index i in the view model is the entity that the presenter's click
    // handling reads at index i.
    for (FeaturedItemEntity featuredItemEntity : featuredEntity.featuredList) {
      FeaturedItemFragmentModel featuredItemFragmentModel = new FeaturedItemFragmentModel();

      featuredItemFragmentModel.backgroundImageUrl = featuredItemEntity.featuredImageUrl;
      featuredItemFragmentModel.title = featuredItemEntity.title;
      featuredItemFragmentModel.description = featuredItemEntity.description;
      // Empty when the channel list is null or has no matching channel.
      featuredItemFragmentModel.logoImageUrl = getChannelLogo(channelList, featuredItemEntity.channelId);

      featuredItemFragmentModelList.add(featuredItemFragmentModel);
    }

    FeaturedFragmentModel featuredFragmentModel = new FeaturedFragmentModel();
    featuredFragmentModel.featuredList = featuredItemFragmentModelList;
    return featuredFragmentModel;
  }

  /**
   * Skips null entries and a null list; for example, channelId 7 against channels 5 and 7 returns
   * the second channel's white logo URL, and no match returns "".
   */
  private static String getChannelLogo(List<ChannelEntity> featuredChannelList, int channelId) {
    if (featuredChannelList != null) {
      for (ChannelEntity channelEntity : featuredChannelList) {
        if (channelEntity != null && channelId == channelEntity.idGloboVideos) {
          return channelEntity.whiteLogoUrl;
        }
      }
    }
    return "";
  }
}
