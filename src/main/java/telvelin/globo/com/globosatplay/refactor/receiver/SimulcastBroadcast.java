/*
 * Broadcast receiver that calls the ReceiveListener given to its constructor whenever an incoming
 * intent carries the SIMULCAST extra, and ignores every other intent. BROADCAST and SIMULCAST hold
 * the same string.
 */
package telvelin.globo.com.globosatplay.refactor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SimulcastBroadcast extends BroadcastReceiver {

    public static final String BROADCAST = "SIMULCAST";
    public static final String SIMULCAST = "SIMULCAST";

    private ReceiveListener listener;

    public SimulcastBroadcast(ReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the presence of the extra is checked; its value is never read.
        if (intent.hasExtra(SIMULCAST))
            listener.onReceive();
    }

    public interface ReceiveListener {

        void onReceive();
    }
}
