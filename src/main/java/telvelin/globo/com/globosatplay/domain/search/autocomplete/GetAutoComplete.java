/*
 * Runs an autocomplete query and relays the repository's answer to a caller. execute stores the
 * query and callback, then hands this interactor to the executor. run passes the query to the
 * repository with this object as its callback. Because GetAutoComplete implements
 * GetAutoCompleteCallback itself, both the success and the failure answer come back here, and each
 * is posted through mMainThread to the stored caller callback.
 */
package telvelin.globo.com.globosatplay.domain.search.autocomplete;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetAutoComplete extends Interactor implements GetAutoCompleteCallback {

    private AutoCompleteRepository repository;

    private String mQuery;
    private GetAutoCompleteCallback mCallback;

    public GetAutoComplete(InteractorExecutor executor, MainThread mainThread, AutoCompleteRepository repository) {
        super(executor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // Passing this rather than mCallback lets the answer go through the mMainThread posting
        // below.
        repository.getAutoComplete(mQuery, this);
    }

    public void execute(String query, GetAutoCompleteCallback callback) {
        this.mQuery = query;
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void
    onGetAutoCompleteSuccess(final String query, final List<AutoCompleteEntity> entities) {
        // The query given by the repository is forwarded as received; it is not replaced by
        // mQuery.
        mMainThread.post(new Runnable() {
            @Override public void run() {
                mCallback.onGetAutoCompleteSuccess(query, entities);
            }
        });
    }

    @Override public void onGetAutoCompleteFailure(final Throwable throwable) {
        mMainThread.post(new Runnable() {
            @Override public void run() {
                mCallback.onGetAutoCompleteFailure(throwable);
            }
        });
    }
}
