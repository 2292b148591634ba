/*
 * Turns schedule grid entities into view models. Each schedule is paired with a notification flag
 * taken from one list, read in order across all grids.
 */
package telvelin.globo.com.globosatplay.events.event.schedule;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.ScheduleEntity;
import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;

class ScheduleGridViewModelMapper {

    static List<ScheduleGridViewModel> fromScheduleGridEntity(List<ScheduleGridEntity> gridEntities, List<Boolean> notifyList) {
        List<ScheduleGridViewModel> viewModels = new ArrayList<>();
        // An empty flag list gives an empty result, so no rows are drawn. Otherwise the list needs
        // one entry per schedule; for example, grids with 2 and 3 schedules use flags 0–1, then
        // 2–4.
        if (notifyList.size() > 0) {
            int notifyPos = 0;
            for (ScheduleGridEntity entity : gridEntities) {
                ScheduleGridViewModel gridViewModel = new ScheduleGridViewModel();
                gridViewModel.title = entity.title;
                gridViewModel.scheduleViewModels = new ArrayList<>();
                for (ScheduleEntity schedule : entity.schedules) {
                    ScheduleViewModel viewModel = new ScheduleViewModel();
                    viewModel.title = schedule.title;
                    viewModel.notify = notifyList.get(notifyPos);
                    notifyPos++;
                    gridViewModel.scheduleViewModels.add(viewModel);
                }
                viewModels.add(gridViewModel);
            }
        }
        return viewModels;
    }
}
