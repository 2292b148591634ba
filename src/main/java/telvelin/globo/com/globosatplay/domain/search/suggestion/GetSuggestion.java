/*
 * Fetches text suggestions for a query through a SuggestionRepository and relays them to a
 * caller's GetSuggestionCallback. Unlike the search classes, it takes no page. execute stores the
 * query and callback and passes this object to mInteractorExecutor.run. run() then asks the
 * repository, giving this object as its callback. Results and errors are posted to mMainThread
 * before reaching the stored caller.
 */
package telvelin.globo.com.globosatplay.domain.search.suggestion;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetSuggestion extends Interactor implements GetSuggestionCallback {

    private final SuggestionRepository repository;
    /**
     * Stored by execute for run to read later; a second execute before run replaces it.
     */
    private String mQuery;
    private GetSuggestionCallback mCallback;

    public GetSuggestion(InteractorExecutor interactorExecutor, MainThread mainThread, SuggestionRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.getSuggestion(mQuery, this);
    }

    public void execute(final String mQuery, final GetSuggestionCallback callback) {
        this.mQuery = mQuery;
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void onGetSuggestionSuccess(final List<String> suggestions) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // mCallback is read when the posted Runnable runs.
                mCallback.onGetSuggestionSuccess(suggestions);
            }
        });
    }

    @Override
    public void onGetSuggestionFailure(final Throwable error) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onGetSuggestionFailure(error);
            }
        });
    }
}
