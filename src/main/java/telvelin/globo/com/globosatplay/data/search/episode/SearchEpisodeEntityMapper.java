/*
 * Flattens a search-API episode into a domain episode entity, lifting the program title and id,
 * the season number and the channel title from nested objects into flat fields. Each nested object
 * is checked for null first, so a missing program, season or channel just leaves its fields unset.
 */
package telvelin.globo.com.globosatplay.data.search.episode;

import br.com.alsavel.android.searchapi.entity.SearchEpisode;

import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;

/**
 * Converts SearchEpisode (data layer) into SearchEpisodeEntity (domain layer)
 */

public class SearchEpisodeEntityMapper {
    public static SearchEpisodeEntity from(SearchEpisode episode) {

        final SearchEpisodeEntity searchEpisodeEntity = new SearchEpisodeEntity();

        searchEpisodeEntity.id = episode.id;
        searchEpisodeEntity.title = episode.title;
        searchEpisodeEntity.slug = episode.slug;
        searchEpisodeEntity.imageThumbURL = episode.imageThumbURL;
        if (episode.program!= null) {
            searchEpisodeEntity.programName = episode.program.title;
            searchEpisodeEntity.programID = episode.program.id;
        }
        searchEpisodeEntity.episodeNumber = episode.number;
        if (episode.season!=null) {
            searchEpisodeEntity.seasonNumber = episode.season.number;
        }
        // The duration is copied as is into durationInMilli, with no unit conversion here.
        searchEpisodeEntity.durationInMilli = episode.duration;
        if (episode.channel!=null) {
            searchEpisodeEntity.channelName = episode.channel.title;
        }
        return searchEpisodeEntity;
    }
}
