/*
 * Runs a paged show search through a SearchShowRepository and hands the outcome to a caller's
 * SearchShowCallback. execute records the query, page and callback and passes this object to
 * mInteractorExecutor.run. run() then asks the repository with those values and names this object
 * as the callback. Both callback methods post a Runnable to mMainThread that forwards the result
 * to the stored caller.
 */
package telvelin.globo.com.globosatplay.domain.search.show;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SearchShow extends Interactor implements SearchShowCallback {

    private final SearchShowRepository repository;
    /**
     * Written by execute and read by run, so a later execute overwrites a query that has not run
     * yet.
     */
    private String mQuery;
    private SearchShowCallback mCallback;
    private int mPage;

    public SearchShow(InteractorExecutor interactorExecutor, MainThread mainThread, SearchShowRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.searchShow(mQuery, mPage, this);
    }

    public void execute(final String query, final int page, final SearchShowCallback mCallback) {
        mQuery = query;
        mPage = page;
        this.mCallback = mCallback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void onSearchShowSuccess(final List<SearchShowEntity> entities, final boolean hasMoreItems, final int totalCount) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // mCallback is read at the moment the Runnable runs, so a callback swapped in by a
                // newer execute receives it.
                mCallback.onSearchShowSuccess(entities, hasMoreItems, totalCount);
            }
        });
    }

    @Override
    public void onSearchShowFailure(final Throwable error) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onSearchShowFailure(error);
            }
        });
    }
}
