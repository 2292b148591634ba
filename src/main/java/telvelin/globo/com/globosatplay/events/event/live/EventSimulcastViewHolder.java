/*
 * Holds one row's description, title, thumbnail and watching marker, which are looked up once per
 * inflated row and reused on every bind. setWatching shows the marker for the playing row and
 * hides it otherwise. The adapter calls it on each bind, because recycled rows would otherwise
 * keep a marker from an earlier item.
 */
package telvelin.globo.com.globosatplay.events.event.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

class EventSimulcastViewHolder extends RecyclerView.ViewHolder {

    final TextView mDescription;
    final TextView mEventName;
    final ImageView mImage;
    final View mWatching;

    EventSimulcastViewHolder(View itemView) {
        super(itemView);
        mDescription = itemView.findViewById(R.id.descricao_event);
        mEventName = itemView.findViewById(R.id.live_event_name);
        mImage = itemView.findViewById(R.id.live_event_image);
        mWatching = itemView.findViewById(R.id.live_event_watching);
    }

    void setWatching(boolean isWatching) {
        if (isWatching) {
            mWatching.setVisibility(View.VISIBLE);
        } else {
            mWatching.setVisibility(View.GONE);
        }
    }

}
