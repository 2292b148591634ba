// Stand-in for Youbora's analytics Plugin: holds the options and the player and ads adapters; sends nothing.
package com.npaw.youbora.lib6.plugin;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Plugin {

    private Options mOptions;
    private PlayerAdapter mAdapter;
    private PlayerAdapter mAdsAdapter;

    public Plugin(Options options) {
        mOptions = options;
    }

    public Options getOptions() {
        return mOptions;
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    public PlayerAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(PlayerAdapter adapter) {
        mAdapter = adapter;
    }

    public PlayerAdapter getAdsAdapter() {
        return mAdsAdapter;
    }

    public void setAdsAdapter(PlayerAdapter adsAdapter) {
        mAdsAdapter = adsAdapter;
    }

    public void removeAdapter() {
        mAdapter = null;
    }

    public void removeAdsAdapter() {
        mAdsAdapter = null;
    }

    /**
     * Empty here, as is fireFatalError; the real plugin sends both events to Youbora.
     */
    public void fireInit() {
    }

    public void fireFatalError(String message, String code, String errorMetadata, Exception exception) {
    }
}
