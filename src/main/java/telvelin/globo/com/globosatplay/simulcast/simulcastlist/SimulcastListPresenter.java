/*
 * Tracks whether the overlay is open and tells the view to show or hide. Every close path sets
 * isOpen to false before calling hide.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

public class SimulcastListPresenter {

    /**
     * Package-private so the fragment can read it directly. It is set before the view starts
     * animating.
     */
    boolean isOpen = false;
    private final SimulcastListView mView;

    public SimulcastListPresenter(SimulcastListView view) {
        mView = view;
    }

    public void onClickHide() {
        isOpen = false;
        mView.hide();
    }

    public void onFabClick() {
        isOpen = false;
        mView.hide();
    }

    public void onFadeClick() {
        isOpen = false;
        mView.hide();
    }

    public void onClickShow() {
        isOpen = true;
        mView.show();
    }
}
