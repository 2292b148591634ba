/*
 * Shows simulcast view models as rows and marks as watching the row whose id equals the host's
 * selected media id. mLastSelectedPosition tracks the marked row, so a tap or a host-side change
 * redraws only the old and new rows. A tap sends the row's id to the click listener before the
 * markers are updated.
 */
package telvelin.globo.com.globosatplay.events.event.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.events.event.EventSimulcastMediaUpdate;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

class EventSimulcastAdapter extends RecyclerView.Adapter<EventSimulcastViewHolder> {

    private List<EventSimulcastViewModel> mEventSimulcastList;
    /**
     * Row last marked as watching, redrawn when another row is tapped; set by
     * notifySelectedItemChanged to the selected row, or -1 if no row matches.
     */
    private int mLastSelectedPosition = 0;
    private final EventSimulcastListClickListener mClickListener;
    private final Context mContext;
    private String mAdunit;
    private EventSimulcastMediaUpdate mMediaUpdate;

    private boolean clickBlocked = false;

    EventSimulcastAdapter(Context context, EventSimulcastListClickListener clickListener, EventSimulcastMediaUpdate mediaUpdate) {
        mContext = context;
        mClickListener = clickListener;
        mMediaUpdate = mediaUpdate;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void update(List<EventSimulcastViewModel> eventSimulcastList) {
        mEventSimulcastList = eventSimulcastList;

        notifyDataSetChanged();
    }

    @Override
    public EventSimulcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_live, parent, false);
        return new EventSimulcastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EventSimulcastViewHolder holder, int position) {
        // The position is captured by the click handler below, which uses it to record the new
        // marked row.
        final int itemPosition = holder.getAdapterPosition();
        final EventSimulcastViewModel eventSimulcastViewModel = mEventSimulcastList.get(itemPosition);

        holder.mDescription.setText(eventSimulcastViewModel.subtitle);
        holder.mEventName.setText(eventSimulcastViewModel.title);

        ImageUtils.loadNoCache(mContext, eventSimulcastViewModel.thumbUrl, R.drawable.placeholder_thumb, holder.mImage);

        Integer currentMediaId = mMediaUpdate != null ? mMediaUpdate.getSelectedMediaId() : null;

        // Binding reads the host's selection, which lets notifyItemChanged unmark or mark a row.
        if (currentMediaId != null && eventSimulcastViewModel.id == currentMediaId) {
            holder.setWatching(true);
            mLastSelectedPosition = itemPosition;
        } else
            holder.setWatching(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set and cleared within one synchronous handler, so it only blocks a
                // click that re-enters during the listener call.
                if (!clickBlocked) {
                    clickBlocked = true;
                    mClickListener.onEventSimulcastClick(eventSimulcastViewModel.id);
                    // Redraws the old row so its bind clears its marker, then marks the tapped row
                    // directly. For example, with row 0 watching, a tap on row 2 rebinds row 0 and
                    // sets the position to 2.
                    notifyItemChanged(mLastSelectedPosition);
                    holder.setWatching(true);
                    mLastSelectedPosition = itemPosition;
                    clickBlocked = false;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // No rows until the first update.
        return mEventSimulcastList == null ? 0 : mEventSimulcastList.size();
    }

    /**
     * Unmarks the old row, resets the position to -1, then marks the row that matches the host's
     * id. If the host selects id 9 and it sits at row 3, row 3 is redrawn and the position becomes
     * 3.
     */
    void notifySelectedItemChanged() {
        notifyItemChanged(mLastSelectedPosition);
        mLastSelectedPosition = -1;
        Integer selectedId = mMediaUpdate != null ? mMediaUpdate.getSelectedMediaId() : null;
        for (int i = 0; i < getItemCount(); i++) {
            if (selectedId != null && mEventSimulcastList.get(i).id == selectedId) {
                mLastSelectedPosition = i;
                notifyItemChanged(i);
            }
        }
    }

}
