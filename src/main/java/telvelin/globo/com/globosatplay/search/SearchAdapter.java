/*
 * RecyclerView adapter that shows search results in a single layout chosen at construction: a
 * card, a vertical thumbnail or a horizontal thumbnail. getItemViewType returns that fixed type
 * for every position, so onCreateViewHolder inflates one kind of holder, and onBindViewHolder
 * fills it, casting each item to ThumbViewModel or CardViewModel according to the holder class. A
 * click reports the holder's current adapter position to the SearchClickListener. update replaces
 * the whole list and redraws every row, while add appends items and announces only the inserted
 * range.
 */
package telvelin.globo.com.globosatplay.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.card.CardViewHolder;
import telvelin.globo.com.globosatplay.card.CardViewModel;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.search.search.SearchClickListener;
import telvelin.globo.com.globosatplay.thumb.ThumbViewHolder;
import telvelin.globo.com.globosatplay.thumb.ThumbViewModel;

public class SearchAdapter<T> extends RecyclerView.Adapter {

    public static final int CARD_TYPE = 0;
    public static final int THUMB_TYPE_VERTICAL = 1;
    public static final int THUMB_TYPE_HORIZONTAL = 2;

    private List<T> items;
    private SearchClickListener mListener;
    /**
     * Fixed for the adapter's lifetime. Items of type T must match it, ThumbViewModel for either
     * thumbnail type and CardViewModel otherwise, or the casts in onBindViewHolder throw
     * ClassCastException.
     */
    private final int viewType;

    private Context mContext;

    public SearchAdapter(SearchClickListener listener, int viewType) {
        this.mListener = listener;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the first parent and kept for image loading and placeholder
        // drawables in onBindViewHolder, which runs only after a holder has been created.
        if (mContext == null) mContext = parent.getContext();

        switch (viewType) {

            case CARD_TYPE:
                return new CardViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.item_media_card, parent, false)
                );
            case THUMB_TYPE_VERTICAL:
                return new ThumbViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.item_media_thumb_vertical, parent, false)
                );
            case THUMB_TYPE_HORIZONTAL:
                return new ThumbViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.item_media_thumb_horizontal, parent, false)
                );
            // An unknown viewType falls back to the card layout, so binding then expects
            // CardViewModel items.
            default:
                return new CardViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.item_media_card, parent, false)
                );
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so RecyclerView only ever asks onCreateViewHolder
        // for one kind of holder.
        return viewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Binding never happens while items is null, because getItemCount returns 0 until update
        // or add supplies a list.
        final T item = items.get(position);

        if (holder instanceof ThumbViewHolder) {

            final ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
            ThumbViewModel thumbViewModel = (ThumbViewModel) item;

            thumbHolder.progressBar.setVisibility(View.INVISIBLE);

            thumbHolder.clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after add inserts rows. During a pending layout
                    // change it can be RecyclerView.NO_POSITION.
                    mListener.onClickSearch(holder.getAdapterPosition());
                }
            });

            thumbHolder.durationView.setText(thumbViewModel.duration);
            thumbHolder.programView.setText(thumbViewModel.programName);

            // Holders are recycled, so both branches set visibility explicitly.
            // seasonEpisodeNumber must be non-null because isEmpty is called on it.
            if (thumbViewModel.seasonEpisodeNumber.isEmpty()) {
                thumbHolder.seasonEpisodeNumber.setVisibility(View.GONE);
            } else {
                thumbHolder.seasonEpisodeNumber.setVisibility(View.VISIBLE);
                thumbHolder.seasonEpisodeNumber.setText(thumbViewModel.seasonEpisodeNumber);
            }

            thumbHolder.titleView.setText(thumbViewModel.episodeTitle);

            // A null or empty URL shows the placeholder directly. Setting it in the else branch
            // also clears an image left in a recycled holder by an earlier row.
            if (thumbViewModel.imageThumbURL != null && !thumbViewModel.imageThumbURL.isEmpty()) {
                ImageUtils.load(
                        mContext,
                        thumbViewModel.imageThumbURL,
                        R.drawable.placeholder_thumb,
                        thumbHolder.thumbImage
                );
            } else {
                thumbHolder.thumbImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.placeholder_thumb));
            }

            // Set on every bind so a recycled holder does not keep the label from a previous item.
            thumbHolder.labelOpen.setVisibility(thumbViewModel.isOpen ? View.VISIBLE : View.GONE);

        } else {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            CardViewModel cardViewModel = (CardViewModel) item;

            cardHolder.clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickSearch(holder.getAdapterPosition());
                }
            });

            // Same null-or-empty rule as the thumbnail branch, with the card placeholder.
            if (cardViewModel.imageURL != null && !cardViewModel.imageURL.isEmpty()) {
                ImageUtils.load(
                        mContext,
                        cardViewModel.imageURL,
                        R.drawable.placeholder_card,
                        cardHolder.cardImageView
                );
            } else {
                cardHolder.cardImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.placeholder_card));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void update(List<T> items) {
        // The list is kept by reference, so later outside changes to it reach the adapter without
        // a notification. Passing null empties the adapter.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so a list passed earlier to update is itself modified.
     */
    public void add(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        // The start index is the old size. For example, 10 existing items plus 5 new ones give a
        // size of 15, so 15 - 5 = 10 and the range is (10, 5).
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

}
