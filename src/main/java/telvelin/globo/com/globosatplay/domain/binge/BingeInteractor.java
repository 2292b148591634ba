/*
 * Computes the next media to play on a worker thread and reports it on the main thread. The
 * constructor picks the season-aware rule when isFlow is true and the single-list rule otherwise.
 * execute stores the callback and submits the interactor. run asks the entity for the next
 * position and posts onMediaFound with the position and season. Every exception from the entity
 * ends in onMediaNotFound instead.
 */
package telvelin.globo.com.globosatplay.domain.binge;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class BingeInteractor extends Interactor {

    private final BingeEntity bingeEntity;
    private GetNextMediaCallback callback;

    public BingeInteractor(int currentPosition, int listSize, boolean isFlow, int currentSeason, int seasonsCount, InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
        if (isFlow) {
            bingeEntity = new BingeLinearProgramEntity(currentPosition, listSize, currentSeason, seasonsCount);
        } else {
            bingeEntity = new BingeNonLinearProgramEntity(currentPosition, listSize);
        }
    }

    public void execute(GetNextMediaCallback callback) {
        this.callback = callback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void run() {
        try {
            // The entity keeps its advanced position, so running this interactor again continues
            // from the last result.
            final NextMediaEntity nextMediaEntity = bingeEntity.getNextPosition();
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMediaFound(nextMediaEntity.mediaPosition, nextMediaEntity.season);
                }
            });
        } catch (BingeEntity.NoNextPositionException e) {
            // Reaching the end is an expected outcome, so it is reported without logging.
            postMediaNotFound();
        } catch (BingeEntity.InvalidListSizeException e) {
            // Invalid size or position logs and reports that no media was found.
            e.printStackTrace();
            postMediaNotFound();
        } catch (BingeEntity.InvalidPositionException e) {
            e.printStackTrace();
            postMediaNotFound();
        }
    }

    private void postMediaNotFound() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onMediaNotFound();
            }
        });
    }
}
