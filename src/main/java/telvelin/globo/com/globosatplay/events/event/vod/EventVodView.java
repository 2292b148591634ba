/*
 * Screen operations the presenter drives: replacing the episode list, passing a chosen media on,
 * toggling the empty state and the program link, and opening a program.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import android.graphics.drawable.Drawable;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public interface EventVodView {
    void updateEventVod(List<EventVodViewModel> list);
    void setEventVod(MediaEntity mediaEntity);

    void hideEmptyView();
    void showEmptyView();

    void showCrossToProgram(String programName, Drawable drawable);
    void hideCrossToProgram();

    void redirectToProgram(Integer programId);
}
