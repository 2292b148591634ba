/*
 * Runs a paged movie search through a SearchMovieRepository and relays the outcome to a caller's
 * SearchMovieCallback. execute stores the query, page and callback in fields and passes this
 * object to mInteractorExecutor.run. run() then calls the repository with those fields and with
 * this object as its callback. Each callback method posts a Runnable to mMainThread that forwards
 * the result to the stored caller.
 */
package telvelin.globo.com.globosatplay.domain.search.movie;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SearchMovie extends Interactor implements SearchMovieCallback {

    private final SearchMovieRepository repository;
    /**
     * execute writes these and run reads them, so a second execute before run fires replaces the
     * first query and page.
     */
    private String mQuery;
    private SearchMovieCallback mCallback;
    private int mPage;

    public SearchMovie(InteractorExecutor interactorExecutor, MainThread mainThread, SearchMovieRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.searchMovie(mQuery, mPage, this);
    }

    public void execute(final String query, final int page, final SearchMovieCallback mCallback) {
        mQuery = query;
        mPage = page;
        this.mCallback = mCallback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void onSearchMovieSuccess(final List<SearchMovieEntity> entities, final boolean hasMoreItems, final int totalCount) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // mCallback is read when the Runnable runs, so the result goes to whichever
                // callback the latest execute stored.
                mCallback.onSearchMovieSuccess(entities, hasMoreItems, totalCount);
            }
        });
    }

    @Override
    public void onSearchMovieFailure(final Throwable error) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onSearchMovieFailure(error);
            }
        });
    }
}
