/*
 * Calls the schedule presenter makes on its screen: drawing the grid, day label, external message
 * and empty state, and opening links.
 */
package telvelin.globo.com.globosatplay.events.event.schedule;

import java.util.List;

interface EventScheduleTabView {
    void updateScheduleGrid(List<ScheduleGridViewModel> viewModels, int primaryColor, int secondaryColor);

    void updateExternal(String text);

    void openBrowser(String url);

    void openFacebookMessenger(String url);

    void updateDayString(String dayString);

    void hideEmptyView();

    void showEmptyView();
}
