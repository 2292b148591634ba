// Stand-in for Youbora's ExoPlayer 2 adapter: follows an ExoPlayer and its bandwidth meter; sends nothing.
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Exoplayer2Adapter extends PlayerAdapter {

    private BandwidthMeter mBandwidthMeter;

    public Exoplayer2Adapter(ExoPlayer player) {
        super(player);
    }

    public void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        mBandwidthMeter = bandwidthMeter;
    }
}
