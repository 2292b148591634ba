/*
 * Gives the player library its analytics settings: the tracking ID from the GA_UA string resource,
 * and the client id read from the shared tracker's "&cid" field.
 */
package telvelin.globo.com.globosatplay.player;

import android.content.Context;

import com.selvoro.telvelin.player.PlayerGAContract;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;

class PlayerGAProvider implements PlayerGAContract {

    private final Context mContext;

    public PlayerGAProvider(Context context) {
        mContext = context;
    }

    @Override
    public String getUA() {
        return mContext.getResources().getString(R.string.GA_UA);
    }

    @Override
    public String getClientId() {
        return GaRepository.getInstance().getSpecificTracker()
                .get("&cid");
    }

}
