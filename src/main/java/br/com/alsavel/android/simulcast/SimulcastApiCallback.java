/*
 * Receives the outcome of getSimulcastAsync, which is either the parsed list or the failure.
 */
package br.com.alsavel.android.simulcast;

import java.util.List;

public interface SimulcastApiCallback {

    void onSuccess(List<Simulcast> simulcastList);

    void onFailure(Throwable throwable);

}
