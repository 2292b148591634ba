/*
 * Base for show-all presenters: holds the view and the current page, and viewPaginated advances
 * the page and delegates to paginate only when the subclass's canPaginate allows it.
 */
package telvelin.globo.com.globosatplay.tracks.showall.presenter;

import telvelin.globo.com.globosatplay.tracks.MediaViewModelClickListener;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllView;

public abstract class ShowAllPresenter implements MediaViewModelClickListener {

    /**
     * Page numbers start at 1; each allowed viewPaginated adds one before paginate runs.
     */
    int mPage = 1;

    final ShowAllView mView;

    ShowAllPresenter(ShowAllView view) {
        this.mView = view;
    }

    public void viewPaginated() {
        if (canPaginate()) {
            mPage += 1;
            paginate();
        }
    }

    public abstract void onCreateView();

    public abstract void onResumeView();

    public abstract void onPauseView();

    public abstract void updatedUserExperience();

    public abstract void paginate();

    abstract boolean canPaginate();
}
