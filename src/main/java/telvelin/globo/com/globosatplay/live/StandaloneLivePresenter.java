/*
 * Keeps the live screen in step with the current simulcast for the app's flavor. Each fetch must
 * return exactly one entry; that entry becomes the shown metadata, and on the first success the
 * player. The presenter then schedules the next fetch at a time derived from the list.
 * isViewPaused, shouldSetMetadata and shouldUpdatePlayer hold back UI work while the screen is
 * paused and replay it on resume. A failed fetch schedules a retry instead of changing the UI.
 */
package telvelin.globo.com.globosatplay.live;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.List;
import java.util.concurrent.TimeUnit;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastFilterEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractorCallback;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastListener;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;

class StandaloneLivePresenter implements GetSimulcastInteractorCallback, ScheduleSimulcastListener {

    private final StandaloneLiveView mView;
    private final GetSimulcastInteractor mGetSimulcastInteractor;
    private final ScheduleSimulcastInteractor mScheduleSimulcastInteractor;

    /**
     * True from onPauseView until onResumeView; while it is set, results are stored but not shown,
     * and no failure retry is scheduled.
     */
    private boolean isViewPaused = false;
    /**
     * Starts true and is cleared by setPlayer and never set again, so media is handed to the
     * player at most once per presenter; later fetches only refresh the metadata.
     */
    private boolean shouldUpdatePlayer = true;
    /**
     * Set when a result arrives while paused, and cleared by updateMetadata once the texts have
     * actually been applied.
     */
    private boolean shouldSetMetadata = false;

    /**
     * Last valid single entry. It stays null until the first successful fetch, so a resume before
     * then changes nothing.
     */
    private SimulcastEntity mSimulcastEntity;



    StandaloneLivePresenter(StandaloneLiveView view, GetSimulcastInteractor getSimulcastInteractor, ScheduleSimulcastInteractor scheduleSimulcastInteractor) {
        this.mView = view;
        this.mGetSimulcastInteractor = getSimulcastInteractor;
        this.mScheduleSimulcastInteractor = scheduleSimulcastInteractor;
    }

    public void onCreateView() {
        // The first fetch goes out without the forceNextUpdateSimulcastGetFromWeb call that every
        // later refresh makes.
        this.updateSimulcast(false);
    }

    public void onPauseView() {
        this.isViewPaused = true;
        if (this.mScheduleSimulcastInteractor.isScheduled()) {
            this.mScheduleSimulcastInteractor.cancelSchedule();
        }
    }

    public void onResumeView() {
        this.isViewPaused = false;

        if (mSimulcastEntity != null) {
            // Metadata is replayed before the player, which is the same order used on a live
            // success.
            if (shouldSetMetadata) {
                updateMetadata(mSimulcastEntity);
            }
            if (shouldUpdatePlayer) {
                setPlayer(mSimulcastEntity);
            }
            // The refresh cancelled by onPauseView, or dropped while paused, is fetched now.
            if (!mScheduleSimulcastInteractor.isScheduled()) {
                updateSimulcast(true);
            }
        }
    }

    @Override
    public void onGetSimulcastInteractorSuccess(List<SimulcastEntity> simulcastEntities) {
        // Zero or several entries both close the screen, and no refresh is scheduled; for example,
        // a list of 2 leads to exit alone.
        if (simulcastEntities.size() == 1) {
            SimulcastEntity filteredSimulcast = simulcastEntities.get(0);
            // A null entry leaves the previous entity and screen untouched, but the next refresh
            // is still scheduled below.
            if (filteredSimulcast != null)  {
                this.mSimulcastEntity = filteredSimulcast;
                if (!this.isViewPaused) {
                    this.updateMetadata(filteredSimulcast);
                    if(shouldUpdatePlayer) {
                        this.setPlayer(filteredSimulcast);
                    }
                }
                else {
                    // Only the metadata is flagged here; the player needs no flag, since
                    // shouldUpdatePlayer stays true until setPlayer actually runs.
                    shouldSetMetadata = true;
                }
            }
            // The time is derived from the whole list and is scheduled even while paused; if it
            // fires before resume, scheduleSimulcastUpdateTime drops it.
            Long nextFetchTime = SimulcastFilterEntity.getNextSimulcastUpdateByList(simulcastEntities);
            this.mScheduleSimulcastInteractor.schedule(this, nextFetchTime);
        }
        else {
            this.mView.exit();
        }
    }

    @Override
    public void onGetSimulcastInteractorFailure(Throwable e) {
        // A failed fetch retries after 3 minutes. While paused no retry is scheduled.
        if (!isViewPaused) {
            // TimeUnit.MINUTES.toMillis(3) is 3 × 60 × 1000 = 180000 milliseconds.
            mScheduleSimulcastInteractor.schedule(this, TimeUnit.MINUTES.toMillis(3));
        }
    }

    @Override
    public void scheduleSimulcastUpdateTime() {
        // A refresh that fires while paused is dropped here; onResumeView fetches again.
        if (!isViewPaused) {
            updateSimulcast(true);
        }
    }

    void updateSimulcast(boolean forceRemote) {
        if (forceRemote) {
            // Set just before the request so that this particular fetch goes to the web.
            this.mGetSimulcastInteractor.forceNextUpdateSimulcastGetFromWeb();
        }
        // The result comes back through onGetSimulcastInteractorSuccess or
        // onGetSimulcastInteractorFailure on this presenter.
        this.mGetSimulcastInteractor.getSimulcast(Flavors.currentFlavor().id, this);
    }

    void updateMetadata(SimulcastEntity simulcastEntity) {
        // A missing channel or channel title writes an empty string, so a title from an earlier
        // entity is cleared rather than left showing.
        if (simulcastEntity.channel != null && simulcastEntity.channel.title != null) {
            this.mView.setChannelTitle(simulcastEntity.channel.title);
        } else {
            this.mView.setChannelTitle("");
        }

        this.mView.setProgramTitle(simulcastEntity.title != null? simulcastEntity.title : "");
        this.mView.setBackgroundImage(simulcastEntity.imageURL);
        shouldSetMetadata = false;
    }

    void setPlayer(SimulcastEntity simulcastEntity) {
        // Cleared before the media is built, so even a later identical entity never re-sends media
        // to the player.
        shouldUpdatePlayer = false;
        Media media = MediaUtils.convertSimulcastToMedia(simulcastEntity);
        this.mView.setMedia(media, true, null, false, null, null);
    }
}
