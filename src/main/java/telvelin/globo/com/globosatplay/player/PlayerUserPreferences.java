/*
 * Supplies the player's initial audio and subtitle choice from the user's saved language settings.
 * Each call re-reads user info through the shared UserUtils for the stored context, and it falls
 * back to neither original audio nor subtitles when there is no user info or language block.
 */
package telvelin.globo.com.globosatplay.player;

import android.content.Context;

import br.com.alsavel.vodapiclient.model.UserInfoModelRest;

import com.selvoro.telvelin.player.PlayerMediaOption;
import com.selvoro.telvelin.player.PlayerMediaOptionInitialConfiguration;

import telvelin.globo.com.globosatplay.refactor.Utils.UserUtils;

public class PlayerUserPreferences implements PlayerMediaOptionInitialConfiguration {

    private final Context mContext;

    public PlayerUserPreferences(Context context) {
        mContext = context;
    }

    @Override
    public PlayerMediaOption getMediaOption() {
        UserInfoModelRest userInfo =  UserUtils.sharedInstance(mContext).getUserInfo();
        if (userInfo != null && userInfo.getLanguage() != null) {
            // Argument order is original audio first, then subtitle.
            return new PlayerMediaOption(
                    userInfo.getLanguage().isOriginal_audio(),
                    userInfo.getLanguage().isSubtitle());
        } else {
            return new PlayerMediaOption(false, false);
        }
    }
}
