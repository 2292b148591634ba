/*
 * Shared page-tracking logic for the show-all screens. Subclasses supply the first-page items, the
 * toolbar text, click handling and the paging request, and call onSuccess or onFailure from their
 * callbacks. Page 1 is the set of items already shown.
 */
package telvelin.globo.com.globosatplay.search.showall;

import android.os.Handler;

import java.util.List;

abstract public class SearchShowAllPresenter {
    protected SearchShowAllView view;
    private int page = 1;
    protected final String query;
    protected final int count;

    public SearchShowAllPresenter(SearchShowAllView view, String query, int count) {
        this.view = view;
        this.query = query;
        this.count = count;
    }

    public void onViewCreated() {
        view.updateToolbar(getToolbarText());
        view.updateAdapter(getInitialItems(), true);
    }


    protected abstract void paginate(String query, int page);

    protected abstract void onClickItem(int position);

    /**
     * Handle success state,. should invoke from subclass on callback.
     */
    protected void onSuccess() {
        view.hideLoading();
    }

    protected abstract String getToolbarText();

    protected abstract List getInitialItems();

    /**
     * Handle failure state,. should invoke from subclass on callback
     */
    protected void onFailure() {
        view.hideLoading();
        view.showError();
    }

    /**
     * Advances the page before asking, then waits 300 ms on a Handler bound to the calling
     * thread's Looper before the subclass request runs; the loading indicator stays visible
     * meanwhile.
     */
    void onPaginate() {
        page++;
        view.showLoading();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                paginate(query, page);
            }
        }, 300L);
    }

    void onClickTryAgain() {
        // Steps back because onPaginate increments: after page 3 fails, a retry goes from 3 to 2
        // and back to 3, so the same page is requested again.
        page--;
        onPaginate();
    }
}
