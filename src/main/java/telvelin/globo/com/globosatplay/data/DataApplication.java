/*
 * Application subclass exposing two static channel lists shared across the process; both stay null
 * until other code assigns them.
 */
package telvelin.globo.com.globosatplay.data;

import android.app.Application;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.PremiumChannelEntity;

public class DataApplication extends Application {

    public static List<ChannelEntity> sChannelEntities;

    public static List<PremiumChannelEntity> sPremiumChannelEntities;
}
