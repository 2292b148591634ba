/*
 * Turns channel entities into the plain list of white-logo URLs that the tutorial grid adapter
 * consumes, with one URL per entity in the entities' order.
 */
package telvelin.globo.com.globosatplay.tutorial.page2;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

class TutorialChannelViewModelMapper {
    public static List<String> from(List<ChannelEntity> entities){
        List<String> viewModels = new ArrayList<>();
        for (ChannelEntity entity : entities) {
            viewModels.add(entity.whiteLogoUrl);
        }
        return viewModels;
    }
}
