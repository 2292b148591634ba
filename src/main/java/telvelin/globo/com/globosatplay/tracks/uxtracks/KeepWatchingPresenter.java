/*
 * Keep-watching variant of UXTrackPresenter. It reads all locally stored watch histories through
 * an ActiveAndroid query, newest first, keeps only the partly watched ones and hands their ids to
 * the base class to fetch and show. Per-item progress comes from the user-experience manager, and
 * a profile change reruns the same query.
 */
package telvelin.globo.com.globosatplay.tracks.uxtracks;

import android.support.annotation.NonNull;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.media.GetMediasInteractor;
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;

class KeepWatchingPresenter extends UXTrackPresenter {

    private final UserExperienceManager mUxManager;

    KeepWatchingPresenter(@NonNull GetMediasInteractor getMediasInteractor,
                          @NonNull UXTrackView view,
                          @NonNull String premiumExtra,
                          @NonNull UXTrackType type,
                          boolean isTablet,
                          GaPositionCardInteractor gaPositionCardInteractor,
                          UserExperienceManager uxManager) {
        super(getMediasInteractor, view, premiumExtra, type, isTablet,
                gaPositionCardInteractor);

        mUxManager = uxManager;
    }

    /**
     * Show-all stays hidden for this track. The second setUp string becomes the empty-state text.
     */
    @Override public void onCreateView() {
        mView.hideShowAll();
        mView.setUp(
                "CONTINUAR ASSISTINDO",
                "Você ainda não assistiu nenhum vídeo. Experimente agora o melhor conteúdo da tv por assinatura."
        );
    }

    @Override public void onStartView() {
        mView.showLoading();
        getKeepWatching();
    }

    private void getKeepWatching() {
        List<String> continueWatchingMedias = new ArrayList<>();
        // Ordered by watchedDate descending, so ids are collected most recent first.
        List<UserWatchHistory> userWatchHistories = new Select()
                .from(UserWatchHistory.class)
                .orderBy("watchedDate DESC")
                .execute();
        for (UserWatchHistory userWatchHistory : userWatchHistories) {
            // Keeps progress from 1 to 90 inclusive: 0 and 95 are dropped, 45 is kept. If nothing
            // is kept, getMedias shows the empty state without fetching.
            if(userWatchHistory.getProgress() >= 1 && userWatchHistory.getProgress() <= 90)
                continueWatchingMedias.add(String.valueOf(userWatchHistory.getIdGloboVideos()));
        }

        getMedias(continueWatchingMedias);
    }

    @Override Integer getProgress(Integer idGloboVideos) {
        UserWatchHistory uxHistory = mUxManager.getUserWatchHistoryById(idGloboVideos);
        // Returns null when the manager has no history for the id, and the matching list entry is
        // then null.
        if(uxHistory != null) return uxHistory.getProgress();
        return null;
    }

    @Override void onClickShowAll() { }

    /**
     * Reloads without calling showLoading, unlike onStartView.
     */
    @Override void onProfileChanged() {
        getKeepWatching();
    }
}
