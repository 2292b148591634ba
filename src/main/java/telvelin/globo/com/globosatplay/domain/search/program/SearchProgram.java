/*
 * Runs a paged program search through a SearchProgramRepository and relays the outcome to a
 * caller's SearchProgramCallback. execute fills the query, page and callback fields and passes
 * this object to mInteractorExecutor.run. run() then queries the repository with those fields and
 * registers this object as the callback. Success and failure are each posted to mMainThread, and
 * from there forwarded to the stored caller.
 */
package telvelin.globo.com.globosatplay.domain.search.program;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SearchProgram extends Interactor implements SearchProgramCallback {

    private final SearchProgramRepository repository;
    /**
     * execute sets these before submission and run reads them, so overlapping executes share and
     * overwrite one set of values.
     */
    private String mQuery;
    private SearchProgramCallback mCallback;
    private int mPage;

    public SearchProgram(InteractorExecutor interactorExecutor, MainThread mainThread, SearchProgramRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.searchProgram(mQuery, mPage, this);
    }

    public void execute(final String query, final int page, final SearchProgramCallback callback) {
        mQuery = query;
        mCallback = callback;
        mPage = page;
        mInteractorExecutor.run(this);
    }

    @Override
    public void onSearchProgramSuccess(final List<SearchProgramEntity> searchProgramEntities, final boolean hasMoreItems, final int totalCount) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // mCallback is looked up when the posted Runnable executes, not when the
                // repository answers.
                mCallback.onSearchProgramSuccess(searchProgramEntities, hasMoreItems, totalCount);
            }
        });
    }

    @Override
    public void onSearchProgramFailure(final Throwable error) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onSearchProgramFailure(error);
            }
        });
    }
}
