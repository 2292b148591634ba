/*
 * Caches the child views of one episode row so binding does not search the layout again. The
 * adapter toggles the watching label and the thumbnail overlay together to mark the selected
 * episode.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

public class EventVodViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView exhibition;
    public final TextView subtitle;
    public final ImageView thumbImage;
    public final TextView watching;
    public final View overlay_watching;

    public EventVodViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.title);
        exhibition = (TextView) view.findViewById(R.id.exhibition);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        thumbImage = (ImageView) view.findViewById(R.id.thumb_image);
        watching = (TextView) view.findViewById(R.id.watching);
        // The overlay is kept as a plain View, and only its visibility is changed.
        overlay_watching = view.findViewById(R.id.thumb_watching_overlay);
    }

}
