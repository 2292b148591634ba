/*
 * Receives a program slug taken from a deep link, or a bare failure signal.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotoprogram;

public interface GetProgramWithDeeplinkCallback {

    void onSuccess(String slug);

    void onFailure();
}
