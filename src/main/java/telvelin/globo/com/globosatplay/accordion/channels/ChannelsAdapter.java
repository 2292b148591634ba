/*
 * Shows channel view models in a RecyclerView. update swaps in the whole list and rebinds every
 * item, and each bound item reports taps to the ChannelClickListener with its position.
 */
package telvelin.globo.com.globosatplay.accordion.channels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsViewHolder> {

    @NonNull private final Context mContext;
    @Nullable private ArrayList<ChannelViewModel> mChannels;
    @NonNull private ChannelClickListener mListener;

    public ChannelsAdapter(@NonNull Context context, @NonNull ChannelClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public ChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_channel, parent, false);

        return new ChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelsViewHolder holder, int position) {
        // The position is read once at bind time and captured by the click listener below, so a
        // tap reports the index the item had when it was last bound.
        final int currentPosition = holder.getAdapterPosition();
        final ChannelViewModel viewModel = mChannels.get(currentPosition);
        holder.background.setColor(viewModel.backgroundColor);
        ImageUtils.loadFitCenter(mContext, viewModel.logoUrl, null, holder.logoImageView);
        // INVISIBLE rather than GONE keeps the indicator's space, so premium and regular items
        // share one layout.
        holder.premiumIndicator.setVisibility(viewModel.isPremium ? View.VISIBLE : View.INVISIBLE);
        holder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickChannel(currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before the first update.
        return mChannels == null ? 0 : mChannels.size();
    }

    public void update(@Nullable ArrayList<ChannelViewModel> channels) {
        this.mChannels = channels;
        // Every item is rebound because no finer-grained change is reported.
        notifyDataSetChanged();
    }
}
