/*
 * Caches the logo ImageView of one inflated tutorial channel cell, so binding can set its image
 * without looking the view up again.
 */
package telvelin.globo.com.globosatplay.tutorial.page2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import telvelin.globo.com.globosatplay.R;

public class TutorialChannelViewHolder extends RecyclerView.ViewHolder {

    public final ImageView logo;

    public TutorialChannelViewHolder(View itemView) {
        super(itemView);
        logo = (ImageView) itemView.findViewById(R.id.logo);
    }
}
