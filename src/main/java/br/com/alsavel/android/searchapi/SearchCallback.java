/*
 * Receives one SearchApi outcome: parsed body with paging data, or failure.
 */
package br.com.alsavel.android.searchapi;

import android.support.annotation.Nullable;

public interface SearchCallback<T> {

    void onSearchSuccess(@Nullable T response, boolean hasNext, int total);
    void onSearchFailure(Throwable throwable);

}
