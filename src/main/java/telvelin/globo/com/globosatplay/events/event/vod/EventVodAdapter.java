/*
 * Feeds a RecyclerView with episode rows and, when there are more than four episodes, one banner
 * ad row at adapter position 3. The list and the ad unit arrive through update, which also brings
 * the banner back. getItemCount and getItemViewType both count the extra row, and onBindViewHolder
 * shifts later positions back by one to index the list. A failed ad load calls removeDfpItem,
 * after which rows map straight to the list. Taps go to the click listener, and the tapped row is
 * marked as watching.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.publicity.PublicityViewHolder;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

class EventVodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String AD_CLICK_POSITION = "feed";
    private static final String AD_CLICK_POSITION_KEY = "gsat_pos";


    private final EventVodListClickListener mClickListener;
    private final EventVodMediaUpdate mMediaUpdate;
    private List<EventVodViewModel> mEventVodList;
    private final Context mContext;
    /**
     * Adapter position of the last tapped row, or -1 when there is none. The row is rebound on the
     * next tap or by notifySelectedItemChanged, so its marker is redrawn from the selected media
     * id.
     */
    private int mLastSelectedPosition = -1;
    private boolean clickBlocked = false;
    private String mAdUnit;

    /**
     * Example with 6 episodes: rows 0–2 are episodes 0–2, row 3 is the banner, and rows 4–6 are
     * episodes 3–5.
     */
    private final int DFP_BANNER_POSITION = 3;
    private final int TYPE_BANNER = 0;
    private final int TYPE_EPISODE = 1;
    /**
     * Set to true once an ad fails to load, and reset to false by update.
     */
    private boolean isDfpRemoved = false;

    EventVodAdapter(Context context, EventVodListClickListener clickListener, EventVodMediaUpdate mediaUpdate) {
        this.mContext = context;
        this.mClickListener = clickListener;
        this.mMediaUpdate = mediaUpdate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_EPISODE gets a banner holder built with the current
        // mAdUnit, so update must have set the ad unit before a banner row is created.
        if (viewType == TYPE_EPISODE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_episode_new, parent, false);
            return new EventVodViewHolder(view);
        }

        View publisherAdView = LayoutInflater.from(mContext).inflate(R.layout.item_dfp_banner, parent, false);
        return new PublicityViewHolder(publisherAdView, mAdUnit);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EventVodViewHolder) {
            final EventVodViewHolder mHolder = (EventVodViewHolder) holder;

            // Items after the banner are shifted by one while the banner is in the list
            position = (!isDfpRemoved && position > DFP_BANNER_POSITION) ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
            // Example with 6 episodes and the banner present: adapter position 5 reads list index
            // 4, while position 2 reads index 2.
            final EventVodViewModel eventVodViewModel = mEventVodList.get(position);

            mHolder.title.setText(eventVodViewModel.title);
            mHolder.exhibition.setText(eventVodViewModel.exhibithion);
            mHolder.subtitle.setText(eventVodViewModel.subtitle);
            ImageUtils.load(mContext, eventVodViewModel.image_url, null, mHolder.thumbImage, 354, 200);

            // The host supplies the selected id. Both branches set the watching label and overlay,
            // so a recycled holder always gets its marker redrawn for the current row.
            Integer selectedMediaId = (mMediaUpdate != null) ? mMediaUpdate.getSelectedMediaId() : null;
            if (selectedMediaId != null && eventVodViewModel.id == selectedMediaId) {
                mHolder.watching.setVisibility(View.VISIBLE);
                mHolder.overlay_watching.setVisibility(View.VISIBLE);
            } else {
                mHolder.watching.setVisibility(View.GONE);
                mHolder.overlay_watching.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickBlocked) {
                        clickBlocked = true;
                        mClickListener.onEventVodListClick(eventVodViewModel.id);
                        // The previously tapped row is rebound so its marker follows the selected
                        // id. This row's marker is set directly, without waiting for a rebind.
                        notifyItemChanged(mLastSelectedPosition);
                        mHolder.watching.setVisibility(View.VISIBLE);
                        mHolder.overlay_watching.setVisibility(View.VISIBLE);
                        // The position is read when the tap happens rather than captured at bind
                        // time, so it reflects any moves since binding.
                        mLastSelectedPosition = holder.getAdapterPosition();
                        clickBlocked = false;
                    }
                }
            });
        } else if (holder instanceof PublicityViewHolder) {
            final PublicityViewHolder adViewHolder = (PublicityViewHolder) holder;
            // A fresh PublisherAdView is created on each bind and replaces any earlier one in the
            // holder's container.
            PublisherAdView publisherAdView = new PublisherAdView(mContext);

            publisherAdView.setAdSizes(AdSize.BANNER);
            publisherAdView.setAdUnitId(adViewHolder.mAdUnit);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addCustomTargeting(AD_CLICK_POSITION_KEY, AD_CLICK_POSITION)
                    .build();

            // On load the row is shown. On failure the banner row is removed until the next
            // update.
            publisherAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewHolder.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    removeDfpItem();
                }
            });

            adViewHolder.destroyAdViews();
            adViewHolder.mPublisherAdContainer.addView(publisherAdView);
            // The request is sent only after the view is in the container. Its custom targeting
            // pairs the position key with the feed value.
            publisherAdView.loadAd(adRequest);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 3 is a banner, only above four episodes, and only while the banner has
        // not been removed.
        return (!isDfpRemoved && mEventVodList != null && mEventVodList.size() > 4
                && position == DFP_BANNER_POSITION) ? TYPE_BANNER : TYPE_EPISODE;
    }

    @Override
    public int getItemCount() {
        // Example: 5 episodes give 6 rows, 4 episodes give 4 rows because the banner needs more
        // than four, and once the banner is removed 5 episodes give 5 rows.
        if (mEventVodList == null) {
            return 0;
        }

        return (!isDfpRemoved && mEventVodList.size() > 4) ? mEventVodList.size() + 1  : mEventVodList.size();
    }

    /**
     * Replaces the list and the ad unit, allows the banner again and rebinds every row. The list
     * is held by reference.
     */
    public void update(List<EventVodViewModel> mEventVodList, String adUnit) {
        this.mEventVodList = mEventVodList;
        this.isDfpRemoved = false;
        this.mAdUnit = adUnit;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the last tapped row so its marker is redrawn from the current selected id, then
     * forgets that row.
     */
    void notifySelectedItemChanged() {
        notifyItemChanged(mLastSelectedPosition);
        mLastSelectedPosition = -1;
    }

    /**
     * The flag is set before notifying, so item count and view types already exclude the banner
     * when the RecyclerView queries them after the removal at position 3.
     */
    void removeDfpItem() {
        this.isDfpRemoved = true;
        notifyItemRemoved(DFP_BANNER_POSITION);
    }
}
