/*
 * Turns a search episode entity into a ThumbViewModel, formatting the season/episode label and the
 * duration through MediaViewModelMapper and copying title, image URL and program name as they are.
 */
package telvelin.globo.com.globosatplay.thumb;

import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelMapper;

public class ThumbViewModelMapper {

    public static ThumbViewModel from(SearchEpisodeEntity searchEpisodeEntity) {
        ThumbViewModel viewModel = new ThumbViewModel();
        viewModel.seasonEpisodeNumber = MediaViewModelMapper.buildSeasonEpisode(searchEpisodeEntity.seasonNumber,
                searchEpisodeEntity.episodeNumber);
        viewModel.duration = MediaViewModelMapper.formatMediaDuration(searchEpisodeEntity.durationInMilli);
        viewModel.episodeTitle = searchEpisodeEntity.title;
        viewModel.imageThumbURL = searchEpisodeEntity.imageThumbURL;
        // Episodes mapped here always start with isOpen false.
        viewModel.isOpen = false;
        viewModel.programName = searchEpisodeEntity.programName;
        return viewModel;
    }
}
