/*
 * Runs a paged episode search and relays the result to a caller. execute stores the query, page
 * and callback, then hands this interactor to the executor. run calls the repository with this
 * object as the callback. Each success or failure answer arrives through the SearchEpisodeCallback
 * methods here and is posted through mMainThread to the stored caller callback, with hasNext and
 * count passed along on success.
 */
package telvelin.globo.com.globosatplay.domain.search.episode;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SearchEpisode extends Interactor implements SearchEpisodeCallback {

    private SearchEpisodeRepository repository;

    private String mQuery;
    /**
     * Passed to the repository unchanged; no range check is done here.
     */
    private int mPage;
    private SearchEpisodeCallback mCallback;

    public SearchEpisode(InteractorExecutor executor, MainThread mainThread,
            SearchEpisodeRepository repository) {
        super(executor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // Passing this rather than mCallback makes the repository's answer go through the
        // mMainThread posting below.
        repository.searchEpisode(mQuery, mPage, this);
    }

    public void execute(String query, int page, SearchEpisodeCallback callback) {
        this.mQuery = query;
        this.mPage = page;
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }

    @Override public void onSearchEpisodeSuccess(final List<SearchEpisodeEntity> entities,
            final boolean hasNext, final int count) {
        mMainThread.post(new Runnable() {
            @Override public void run() {
                mCallback.onSearchEpisodeSuccess(entities, hasNext, count);
            }
        });
    }

    @Override public void onSearchEpisodeFailure(final Throwable throwable) {
        mMainThread.post(new Runnable() {
            @Override public void run() {
                mCallback.onSearchEpisodeFailure(throwable);
            }
        });
    }
}
