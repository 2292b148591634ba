/*
 * Binds a mixed list to a RecyclerView. Elements that are SimulcastListViewModel become item rows,
 * and any other element becomes a header row that is cast to HeaderSimulcastListViewModel. update
 * swaps in the list reference and redraws every row; until it is first called, the adapter reports
 * zero rows. Tapping an item row passes that row model's id, not its position, to the
 * SimulcastListClickListener given at construction.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.android.simulcast.Simulcast;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ProgressBarAnimation;

public class SimulcastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Holds the caller's list reference as passed to update; it is null until the first update.
     */
    private List<Object> mSimulcastList;
    private final SimulcastListClickListener mClickListener;

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    SimulcastListAdapter(Context context, SimulcastListClickListener clickCallback) {
        mContext = context;
        mClickListener = clickCallback;
    }

    public interface SimulcastClickListener {
        void onSimulcastClick(Simulcast simulcast, int position);
    }

    public void update(List<Object> simulcastList) {
        mSimulcastList = simulcastList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Everything that is not an item model, null included, is given the header type, and
        // onBindViewHolder casts it to HeaderSimulcastListViewModel.
        if (mSimulcastList.get(position) instanceof SimulcastListViewModel) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new SimulcastListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_simulcast_list, parent, false));

            // The default branch covers VIEW_TYPE_HEADER and any other type value.
            default:
                return new HeaderSimulcastListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_header_simulcast_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        final Object item = mSimulcastList.get(pos);

        if (holder instanceof SimulcastListViewHolder) {
            SimulcastListViewHolder viewHolder = (SimulcastListViewHolder) holder;
            SimulcastListViewModel model = (SimulcastListViewModel) item;

            // A new animation is built on every bind, so the bar's fill replays whenever a row is
            // bound, including a recycled row. The duration is 1000 ms.
            ProgressBarAnimation animation = new ProgressBarAnimation(viewHolder.progressBar, 0, model.progress);
            animation.setDuration(1000);

            ImageUtils.loadNoCache(mContext, model.backgroundImageUrl, R.drawable.placeholder_thumb, viewHolder.backgroundImage);
            viewHolder.titleView.setText(model.title);
            // INVISIBLE keeps the flag's space in the layout, so the title does not shift between
            // live and non-live rows.
            viewHolder.flagLiveView.setVisibility(model.isLive ? View.VISIBLE : View.INVISIBLE);
            viewHolder.progressBar.startAnimation(animation);
            // SRC_IN recolors only the clip layer taken out in the holder and keeps that layer's
            // shape, so the other layers of the bar are untouched.
            viewHolder.progressBarColorClipDrawable.setColorFilter(model.progressBarColor, PorterDuff.Mode.SRC_IN);
            // The id travels in the view tag and is read back at click time. The int cast works
            // because setTag boxed model.id as an Integer.
            viewHolder.clickable_view.setTag(model.id);
            // A new listener on each bind replaces the one left by the row's previous binding.
            viewHolder.clickable_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onSimulcastListClick((int)v.getTag());
                }
            });
        } else if (holder instanceof HeaderSimulcastListViewHolder) {
            HeaderSimulcastListViewHolder viewHolder = (HeaderSimulcastListViewHolder) holder;
            HeaderSimulcastListViewModel model = (HeaderSimulcastListViewModel) item;

            // A null or empty URL clears the image, so a recycled header does not keep showing the
            // previous picture.
            if (model.imageUrl != null && !model.imageUrl.isEmpty()) {
                ImageUtils.loadNoCache(mContext, model.imageUrl, null, viewHolder.image);
            } else {
                viewHolder.image.setImageDrawable(null);
            }

            // A null title leaves the TextView's current text as it is.
            if (model.title != null) {
                viewHolder.title.setText(model.title);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Keeps the RecyclerView empty until update has run.
        if (mSimulcastList == null) {
            return 0;
        }

        return mSimulcastList.size();
    }
}
