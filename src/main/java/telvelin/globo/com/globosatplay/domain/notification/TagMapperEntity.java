/*
 * Builds notification tags of the form channelSlug_channelId_titleSlug from channel data and
 * schedule titles.
 */
package telvelin.globo.com.globosatplay.domain.notification;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.events.ScheduleEntity;
import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;

public class TagMapperEntity {
  public static List<String> fromScheduleGrids(String channelName, int channelId, List<ScheduleGridEntity> scheduleGridEntities) {
    List<String> tags = new ArrayList<>();
    String channelSlug = SlugfyEntity.slugfy(channelName);

    // Adds one tag per schedule entry across all grids and keeps duplicates, so two grids listing
    // the same title yield that tag twice.
    for (ScheduleGridEntity e : scheduleGridEntities) {
      for (ScheduleEntity eScheduleEntity : e.schedules) {
        tags.add(channelSlug + "_" + channelId + "_" + SlugfyEntity.slugfy(eScheduleEntity.title));
      }
    }

    return tags;
  }

  /**
   * Uses the same format as each entry built by fromScheduleGrids, for a single schedule.
   */
  public static String fromScheduleGrid(String channelName, int channelId, ScheduleEntity scheduleEntity) {
    return SlugfyEntity.slugfy(channelName) + "_" + channelId + "_" + SlugfyEntity.slugfy(scheduleEntity.title);
  }
}
