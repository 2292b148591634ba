/*
 * Wraps clicks so that the subclass logic in onClickConnected runs only when the device reports a
 * connection. Otherwise a connectionless alert is shown on the activity instead. Subclasses supply
 * only onClickConnected.
 */
package telvelin.globo.com.globosatplay.refactor.Listener;

import android.app.Activity;
import android.view.View;

import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public abstract class VerifyConnectionClickListener implements View.OnClickListener {

    private final Activity activity;

    public VerifyConnectionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DeviceUtils.isDeviceConnected(activity)) {
            onClickConnected(v);
        } else {
            AlertUtils.connectionless(activity);
        }
    }

    public abstract void onClickConnected(View v);
}
