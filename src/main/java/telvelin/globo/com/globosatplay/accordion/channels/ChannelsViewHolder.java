/*
 * Caches the views of one channel item. The item root doubles as the click target, and its
 * background must be a GradientDrawable so the adapter can set the tile colour.
 */
package telvelin.globo.com.globosatplay.accordion.channels;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import telvelin.globo.com.globosatplay.R;

class ChannelsViewHolder extends RecyclerView.ViewHolder {

    ImageView logoImageView;
    View premiumIndicator;
    GradientDrawable background;
    View clickableView;

    ChannelsViewHolder(View view) {
        super(view);
        this.clickableView = view;
        this.background = (GradientDrawable) clickableView.getBackground();
        this.logoImageView = (ImageView) clickableView.findViewById(R.id.item_channel_imageview);
        this.premiumIndicator = clickableView.findViewById(R.id.item_channel_premium_indicator);
    }
}
