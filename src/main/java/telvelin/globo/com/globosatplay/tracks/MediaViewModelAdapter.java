/*
 * Feeds a RecyclerView with a mixed list of media rows and ad slots. getItemViewType maps each
 * entry to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. Thumb rows get text, an image, an animated progress bar and a click callback; card
 * rows get an image and a click callback; ad slots get a newly built ad view. The item list and
 * the optional progress list share positions and are replaced through the update methods, and an
 * ad that fails to load removes its own slot from the item list.
 */
package telvelin.globo.com.globosatplay.tracks;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.card.CardViewHolder;
import telvelin.globo.com.globosatplay.publicity.PublicityViewHolder;
import telvelin.globo.com.globosatplay.publicity.PublicityViewModel;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ProgressBarAnimation;
import telvelin.globo.com.globosatplay.thumb.ThumbViewHolder;

public class MediaViewModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Key and value of the custom targeting pair added to every ad request built in
     * onBindViewHolder.
     */
    private static final String AD_CLICK_POSITION_KEY = "gsat_pos";
    private static final String AD_CLICK_POSITION = "feed";
    /**
     * Entries are MediaViewModel, PublicityViewModel or any other object, which is shown as a
     * super banner; ad slots can remove themselves from this list after a failed load.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Progress values use the same positions as items; when this is null or has no entry for a
     * row, that row's progress bar is hidden.
     */
    private List<Integer> mProgresses;
    final private MediaViewModelClickListener mListener;
    final private Context mContext;
    private String mAdunit;
    /**
     * Both banner types sit above the MediaViewModelKind values 0 to 2, so they never clash with a
     * media layout.
     */
    public static final int TYPE_SUPER_BANNER = 4;
    public static int TYPE_BANNER = 3;

    public MediaViewModelAdapter(Context context, MediaViewModelClickListener listener, String adUnit) {
        mContext = context;
        mListener = listener;
        mAdunit = adUnit;
    }

    /**
     * Only the new range is notified, and its start is computed after addAll: with 10 rows and 5
     * added, the size is 15, so the insert starts at position 10 with count 5.
     */
    public void add(List<Object> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * The given list is kept by reference, so removals of failed ad slots happen in that same
     * list.
     */
    public void update(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the visible rows, so thumb progress bars restart their animation with the new
     * values.
     */
    public void updateProgresses(List<Integer> mProgresses) {
        this.mProgresses = mProgresses;
        notifyDataSetChanged();
    }

    public void update(List<Object> items, List<Integer> mProgresses) {
        this.items = items;
        this.mProgresses = mProgresses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Media rows use their kind's value as the view type, so each kind gets its own layout and
        // holder.
        Object item = items.get(position);
        if (item instanceof MediaViewModel) {
            return ((MediaViewModel) item).kind.getValue();
        }
        if (item instanceof PublicityViewModel) {
            return TYPE_BANNER;
        }
        // Any entry that is neither media nor PublicityViewModel is treated as a super banner
        // slot.
        return TYPE_SUPER_BANNER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Banner types are checked first because fromValue would otherwise turn 3 or 4 into CARD.
        if (viewType == TYPE_BANNER) {
            return new PublicityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dfp_banner, parent, false), mAdunit);
        }
        if (viewType == TYPE_SUPER_BANNER) {
            return new PublicityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dfp_superbanner, parent, false), mAdunit);
        }
        switch (MediaViewModelKind.fromValue(viewType)) {
            case THUMB_VERTICAL:
                return new ThumbViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_media_thumb_vertical, parent, false));
            case THUMB_HORIZONTAL:
                return new ThumbViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_media_thumb_horizontal, parent, false));
            case CARD:
            default:
                return new CardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_media_card, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The position is read from the holder rather than taken from the argument; this index
        // addresses items and mProgresses and is also what thumb clicks report.
        final int adapterPosition = viewHolder.getAdapterPosition();
        final PublisherAdView adView;
        if (viewHolder instanceof ThumbViewHolder) {
            final ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
            final MediaViewModel item = (MediaViewModel) items.get(adapterPosition);

            // Any failure in this block hides the bar: IndexOutOfBoundsException when mProgresses
            // has no entry for this row, NullPointerException when no progress list has been set
            // yet.
            try {
                Integer progress = mProgresses.get(adapterPosition);
                ProgressBarAnimation anim = new ProgressBarAnimation(holder.progressBar, 0, progress);
                // Duration and start offset are in milliseconds, so the bar animates for one
                // second after a one-second delay.
                anim.setDuration(1000);
                anim.setStartOffset(1000);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBarBackGround.setColorFilter(item.color, PorterDuff.Mode.SRC_IN);
                holder.progressBar.startAnimation(anim);
            } catch (IndexOutOfBoundsException e) {
                holder.progressBar.setVisibility(View.INVISIBLE);
            } catch (NullPointerException e) {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }

            holder.clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the row position captured when this holder was bound.
                    mListener.onClickMedia(adapterPosition);
                }
            });

            holder.durationView.setText(item.duration);
            holder.programView.setText(item.program);

            // Empty text collapses the line; the mapper yields an empty string when the season or
            // episode number is missing.
            if (item.seasonEpisodeNumbers.isEmpty()) {
                holder.seasonEpisodeNumber.setVisibility(View.GONE);
            } else {
                holder.seasonEpisodeNumber.setVisibility(View.VISIBLE);
                holder.seasonEpisodeNumber.setText(item.seasonEpisodeNumbers);
            }

            holder.titleView.setText(item.episode);
            // Missing or empty URLs show the placeholder directly; otherwise the loader receives
            // the same placeholder resource along with the URL.
            if ((item.thumbImageUrl == null) || (item.thumbImageUrl.isEmpty())) {
                holder.thumbImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.placeholder_thumb));
            } else {
                ImageUtils.load(mContext, item.thumbImageUrl, R.drawable.placeholder_thumb, holder.thumbImage);
            }

            holder.labelOpen.setVisibility(item.isOpen ? View.VISIBLE : View.GONE);

        } else if (viewHolder instanceof CardViewHolder) {
            final MediaViewModel item = (MediaViewModel) items.get(adapterPosition);
            CardViewHolder holder = (CardViewHolder) viewHolder;

            // Channel cards carry an absolute clickPosition across pages, and other cards fall
            // back to their row position; for example, a card mapped at index 2 on page 2 reports
            // 22.
            final int clickPosition = (item.clickPosition != null) ? item.clickPosition : adapterPosition;
            holder.clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClickMedia(clickPosition);
                }
            });

            if ((item.cardImageUrl == null) || (item.cardImageUrl.isEmpty())) {
                holder.cardImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.placeholder_card));
            } else {
                ImageUtils.load(mContext, item.cardImageUrl, R.drawable.placeholder_card, holder.cardImageView);
            }
        } else {

            // Every holder that is neither a thumb nor a card holder is cast to
            // PublicityViewHolder, for both banner view types.
            final PublicityViewHolder adViewHolder = (PublicityViewHolder) viewHolder;

            // A new ad view is built on each bind: tablets request a leaderboard size and other
            // devices a standard banner, whichever banner layout the holder uses.
            adView = new PublisherAdView(mContext);
                if (DeviceUtils.isTablet(mContext)) {
                    adView.setAdSizes(AdSize.LEADERBOARD);
                } else {
                    adView.setAdSizes(AdSize.BANNER);
                }
            adView.setAdUnitId(adViewHolder.mAdUnit);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addCustomTargeting(AD_CLICK_POSITION_KEY, AD_CLICK_POSITION)
                    .build();

            // The slot object is captured instead of its position because rows can shift before
            // loading ends; indexOf then finds where it currently is.
            final Object dfpAdContainerItem = items.get(adapterPosition);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewHolder.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // drop the ad slot from the list when no ad could be loaded
                    int dfpAdContainerPosition = items.indexOf(dfpAdContainerItem);
                    // A negative index means the slot is no longer in the list, for example after
                    // update replaced it, so nothing is removed.
                    if (dfpAdContainerPosition >= 0) {
                        items.remove(dfpAdContainerPosition);
                        notifyItemRemoved(dfpAdContainerPosition);
                    }
                }
            });
            // Runs before the new view is added to the holder's container, which is reused across
            // binds.
            adViewHolder.destroyAdViews();
            adViewHolder.mPublisherAdContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    @Override
    public int getItemCount() {
        // Covers the case where update was given null.
        if (items == null) return 0;
        return items.size();
    }
}
