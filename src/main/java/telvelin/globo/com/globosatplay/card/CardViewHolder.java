/*
 * Holds the views of one card item for a RecyclerView: the whole item view serves as the click
 * target, and the card image is looked up once at construction.
 */
package telvelin.globo.com.globosatplay.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import telvelin.globo.com.globosatplay.R;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public View clickableView;
    public ImageView cardImageView;

    public CardViewHolder(View itemView) {
        super(itemView);
        clickableView = itemView;
        cardImageView = itemView.findViewById(R.id.card_image_view);
    }
}
