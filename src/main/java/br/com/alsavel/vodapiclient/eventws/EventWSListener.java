/*
 * Receives parsed channel data; id is the event or day id, or -1 for events, and data may be null.
 */
package br.com.alsavel.vodapiclient.eventws;

import android.support.annotation.Nullable;

public interface EventWSListener<T> {

    void onReceive(int id, @Nullable T data);

}
