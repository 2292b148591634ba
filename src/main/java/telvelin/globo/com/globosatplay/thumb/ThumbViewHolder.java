/*
 * Holds a thumbnail list item's views, looked up once when the holder is created so a RecyclerView
 * adapter can rebind them without searching the view tree again; the whole item view serves as the
 * click target.
 */
package telvelin.globo.com.globosatplay.thumb;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

public class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final View clickableView;
    public final ClipDrawable progressBarBackGround;
    public final ImageView thumbImage;
    public final TextView durationView;
    public final ProgressBar progressBar;
    public final TextView programView;
    public final TextView seasonEpisodeNumber;
    public final TextView titleView;
    public final TextView labelOpen;

    public ThumbViewHolder(View view) {
        super(view);
        clickableView = view;
        thumbImage = view.findViewById(R.id.thumb_image_view);
        durationView = view.findViewById(R.id.thumb_duration_view);
        progressBar = view.findViewById(R.id.media_progressbar);
        programView = view.findViewById(R.id.thumb_program_title_view);
        seasonEpisodeNumber = (TextView)view.findViewById(R.id.thumb_season_episode_numbers_view);
        titleView = view.findViewById(R.id.thumb_title_view);
        labelOpen = view.findViewById(R.id.thumb_open_label);
        // The progress bar's drawable must be a LayerDrawable whose second layer, index 1, is a
        // ClipDrawable; any other setup fails here with an exception when the holder is built.
        LayerDrawable layer = (LayerDrawable)progressBar.getProgressDrawable();
        progressBarBackGround = (ClipDrawable) layer.getDrawable(1);
    }
}
