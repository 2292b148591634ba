/*
 * Looks up the item row's views once per holder, so each bind only sets values. It also takes the
 * tintable clip layer out of the progress bar's drawable.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

class SimulcastListViewHolder extends RecyclerView.ViewHolder {
    public final ImageView backgroundImage;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView flagLiveView;
    public final ClipDrawable progressBarColorClipDrawable;
    /**
     * The tap target. The adapter stores the row's id in its tag and reads it back on click.
     */
    public final View clickable_view;

    SimulcastListViewHolder(View view) {
        super(view);
        backgroundImage = (ImageView) view.findViewById(R.id.simulcast_list_item_bg);
        titleView = (TextView) view.findViewById(R.id.simulcast_list_item_title);
        flagLiveView = (TextView) view.findViewById(R.id.simulcast_list_item_flag_live);
        progressBar = (ProgressBar) view.findViewById(R.id.simulcast_list_item_progressbar);
        clickable_view = (View) view.findViewById(R.id.simulcast_list_item_clickable_view);

        // The bar's progress drawable must be a LayerDrawable holding a ClipDrawable layer with id
        // R.id.progressbar. A drawable of another type makes a cast here throw, and a missing
        // layer leaves this field null, which the adapter then dereferences when tinting.
        progressBarColorClipDrawable = (ClipDrawable) ((LayerDrawable)progressBar.getProgressDrawable()).findDrawableByLayerId(R.id.progressbar);
    }
}
