/*
 * Deferred task that, when run, calls playMetadata on the idPlugin held by the given
 * IdPluginDelayedHandler.
 */
package com.selvoro.video.player.plugin.container;

final class MetadataRunnable implements Runnable {

    final IdPluginDelayedHandler target;

    MetadataRunnable(IdPluginDelayedHandler idPluginDelayedHandlerImpl) {
        target = idPluginDelayedHandlerImpl;
    }

    @Override
    public final void run() {
        target.idPlugin.playMetadata();
    }
}
