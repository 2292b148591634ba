/*
 * Screen operations the dispatch presenter calls to show ads, errors and loading, manage the event
 * socket and close.
 */
package telvelin.globo.com.globosatplay.dispatch;

interface DispatchViewInterface {

    void loadAD(String adUnit);

    void showLoading();

    void showADView();

    void close();

    void showConnectionError();

    void showPlayServiceError();

    void connectSocket();

    void disconnectSocket();

    boolean playServicesUpdated();
}
