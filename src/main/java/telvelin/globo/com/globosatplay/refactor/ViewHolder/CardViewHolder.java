/*
 * Shows a poster-shaped card image in a list row for search results, cards or tracked media. The
 * constructor fixes the image size once. Each build method picks an image URL from its item and
 * loads it through ImageUtils with the placeholder as fallback. When that URL is null or empty,
 * the method sets the placeholder directly instead.
 */
package telvelin.globo.com.globosatplay.refactor.ViewHolder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.alsavel.vodapiclient.entity.Card;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodapiclient.entity.SearchMovie;
import br.com.alsavel.vodapiclient.entity.SearchProgram;
import br.com.alsavel.vodapiclient.entity.SearchShow;
import br.com.alsavel.vodapiclient.entity.TrackMedia;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public final View clickable_view;
    public final ImageView card;

    /**
     * The height is 1.43 times the given width, so width 200 gives 286 px after truncation to int.
     * The params are FrameLayout ones, which suit a FrameLayout parent.
     */
    public CardViewHolder(View view, int width) {
        super(view);
        clickable_view = view;
        card = (ImageView) view.findViewById(R.id.card_image_view);
        card.setLayoutParams(new FrameLayout.LayoutParams(width, (int)(1.43*width)));
    }

    /**
     * Search programs use the poster image, movies and shows use the card image, and plain cards
     * use getImage().
     */
    public void build(Activity activity, SearchProgram item){
        if (item.poster_image != null && !item.poster_image.isEmpty()) {
            loadCard(activity,item.poster_image);
        } else {
            card.setImageDrawable(activity.getResources().getDrawable(R.drawable.placeholder_card));
        }
    }

    public void build(Activity activity, SearchMovie item){
        if (item.card_image != null && !item.card_image.isEmpty()) {
            loadCard(activity,item.card_image);
        } else {
            card.setImageDrawable(activity.getResources().getDrawable(R.drawable.placeholder_card));
        }
    }

    public void build(Activity activity, SearchShow item){
        if (item.card_image != null && !item.card_image.isEmpty()) {
            loadCard(activity,item.card_image);
        } else {
            card.setImageDrawable(activity.getResources().getDrawable(R.drawable.placeholder_card));
        }
    }

    public void build(Activity activity, Card item){
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            loadCard(activity,item.getImage());
        } else {
            card.setImageDrawable(activity.getResources().getDrawable(R.drawable.placeholder_card));
        }
    }

    private void loadCard(Activity activity, String url) {
        ImageUtils.load(activity,url,R.drawable.placeholder_card,card);
    }

    /**
     * Reads the poster from the item's program directly, so a null program here throws
     * NullPointerException.
     */
    public void buildTrackProgram(TrackMedia item, Activity activity) {
        String imageURL = item.getProgram().getPoster_image();
        if (imageURL != null && !imageURL.isEmpty()){
            ImageUtils.load(activity,imageURL,R.drawable.placeholder_card,card);
        }
        else{
            card.setImageResource(R.drawable.placeholder_card);
        }
    }

    /**
     * Takes the poster of the media's program. A null program falls back to the placeholder, the
     * same as an empty URL.
     */
    public void buildTrackEpisode(TrackMedia item, Activity activity) {
        Program program = item.getMedia().getProgram();
        String imageURL = null;
        if (program != null){
            imageURL = program.getPoster_image();
        }
        if (imageURL != null && !imageURL.isEmpty()){
            ImageUtils.load(activity,imageURL,R.drawable.placeholder_card,card);
        }
        else{
            card.setImageResource(R.drawable.placeholder_card);
        }
    }

    /**
     * Used by buildTrackMovieAndShow: loads the given URL, or shows the placeholder when it is
     * null or empty.
     */
    public void buildTrackBase(String item, Activity activity){
        if (item != null && !item.isEmpty()){
            ImageUtils.load(activity,item,R.drawable.placeholder_card,card);
        }
        else{
            card.setImageResource(R.drawable.placeholder_card);
        }
    }

    /**
     * Movies and shows use the media's own card image rather than a program poster.
     */
    public void buildTrackMovieAndShow(TrackMedia item, Activity activity) {
        buildTrackBase(item.getMedia().getCard_image(), activity);
    }
}
