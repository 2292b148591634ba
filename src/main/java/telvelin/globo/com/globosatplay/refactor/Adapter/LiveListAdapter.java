/*
 * Feeds a RecyclerView with a mixed list of live simulcast rows, text section headers and ad
 * banners. getItemViewType picks the row kind from each item's class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it; the payload overload only clears the
 * watching flag. One selected media id is shared by binding, clicks and select().
 * LiveListEventMediaContract decides whether a simulcast belongs to an event, which changes both
 * its labels and what a click does. Banners that fail to load remove themselves from the shared
 * item list.
 */
package telvelin.globo.com.globosatplay.refactor.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.android.simulcast.Simulcast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Calendar;
import java.util.List;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;
import telvelin.globo.com.globosatplay.publicity.PublicityViewHolder;
import telvelin.globo.com.globosatplay.publicity.PublicityViewModel;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ProgressBarAnimation;
import telvelin.globo.com.globosatplay.simulcast.simulcastlist.SimulcastListAdapter;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Custom targeting value and key attached to every banner ad request built in
     * onBindViewHolder.
     */
    private static final String AD_CLICK_POSITION = "feed";
    private static final String AD_CLICK_POSITION_KEY = "gsat_pos";

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_SIMULCAST = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_BANNER = 2;

    private final Activity activity;
    /**
     * Holds Simulcast rows, PublicityViewModel banners and String headers; any other object is
     * typed as a header, and the header bind casts it to String.
     */
    private List<Object> items;
    /**
     * Media id of the row marked as being watched; -1 means no row, and the click handler only
     * rebinds an old row when the id is not -1.
     */
    private int selectedId = -1;
    private final SimulcastListAdapter.SimulcastClickListener listener;
    /**
     * True only while one onClick body is running, since it is set and cleared inside the same
     * call.
     */
    private boolean clickBlocked = false;
    private final GaEventGeralInteractor mGaEventGeralInteractor;
    private final LiveListAdapter.LiveListEventMediaContract mLiveListEventMediaContract;
    private String mAdUnit;

    /**
     * Both lookups may return null; callers treat a null event as a plain simulcast, and a null
     * event media as an event without a specific video.
     */
    public interface LiveListEventMediaContract {
        EventEntity getEventForMedia(int mediaId);
        EventMediaEntity getEventMedia(int eventId, int mediaID);
    }

    public LiveListAdapter(Activity activity,
                           List<Object> items,
                           SimulcastListAdapter.SimulcastClickListener listener,
                           LiveListEventMediaContract liveListEventMediaContract,
                           GaEventGeralInteractor gaEventGeralInteractor,
                           String adUnit) {
        this.activity = activity;
        this.listener = listener;
        mGaEventGeralInteractor = gaEventGeralInteractor;
        this.items = items;
        mLiveListEventMediaContract = liveListEventMediaContract;
        mAdUnit = adUnit;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither Simulcast nor PublicityViewModel falls through to TYPE_HEADER.
        Object object = items.get(position);
        if (object instanceof Simulcast) {
            return TYPE_SIMULCAST;
        }
        if (object instanceof PublicityViewModel) {
            return TYPE_BANNER;
        }
        return  TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The default branch covers TYPE_HEADER and any unknown code; banner holders also receive
        // the ad unit id.
        switch (viewType) {
            case TYPE_SIMULCAST:
                return new LiveListViewHolder(activity.getLayoutInflater()
                        .inflate(R.layout.item_live_list, parent, false));
            case TYPE_BANNER:
                return new PublicityViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_dfp_banner, parent, false), mAdUnit);
            default:
                return new LiveListHeaderHolder(activity.getLayoutInflater()
                        .inflate(R.layout.item_header_live_list, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on holder class rather than view type; the final else assumes every remaining
        // holder is a PublicityViewHolder.
        if (holder instanceof LiveListViewHolder) {
            final LiveListViewHolder mHolder = (LiveListViewHolder) holder;
            final Simulcast simulcast = (Simulcast) items.get(position);

            try {
                // Image loading failures are only logged, so the labels, flags and progress still
                // bind.
                ImageUtils.loadNoCache(activity, simulcast.snapshotUrl, R.drawable.placeholder_thumb, mHolder.image);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The label starts as the channel title in upper case and is replaced by the event
                // name only when both the event and its media entry exist; a null channel or title
                // throws NullPointerException and the label is hidden instead.
                mHolder.channel.setVisibility(View.VISIBLE);
                mHolder.channel.setText(simulcast.channel.title.toUpperCase());
                EventEntity eventEntity = mLiveListEventMediaContract.getEventForMedia(simulcast.mediaID);
                if (eventEntity != null) {
                    EventMediaEntity eventMediaEntity = mLiveListEventMediaContract.getEventMedia(eventEntity.id, simulcast.mediaID);

                    if (eventMediaEntity != null) {
                        mHolder.channel.setText(eventEntity.name);
                    }
                }
            } catch (NullPointerException e) {
                mHolder.channel.setVisibility(View.GONE);
            }

            try {
                // Same lookup as for the channel, but an event match shows the event media's
                // title; a NullPointerException hides the program label.
                mHolder.program.setVisibility(View.VISIBLE);
                mHolder.program.setText(simulcast.title);
                EventEntity eventEntity = mLiveListEventMediaContract.getEventForMedia(simulcast.mediaID);
                if (eventEntity != null) {
                    EventMediaEntity eventMediaEntity = mLiveListEventMediaContract.getEventMedia(eventEntity.id, simulcast.mediaID);

                    if (eventMediaEntity != null) {
                        mHolder.program.setText(eventMediaEntity.title);
                    }
                }
            } catch (NullPointerException e) {
                mHolder.program.setVisibility(View.GONE);
            }


            // isLive is a Boolean that may be null; null counts as not live.
            if (simulcast.isLive != null && simulcast.isLive) {
                mHolder.flag_live.setVisibility(View.VISIBLE);
            } else {
                mHolder.flag_live.setVisibility(View.GONE);
            }

            // Recomputed on every bind so a recycled view does not keep the flag from another row.
            if (simulcast.mediaID == selectedId) {
                mHolder.flag_watch.setVisibility(View.VISIBLE);
            } else {
                mHolder.flag_watch.setVisibility(View.GONE);
            }

            buildProgress(mHolder.progressBar, simulcast);

            mHolder.clickable_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event simulcasts open the event screen; plain simulcasts change the
                    // selection instead.
                    if (!clickBlocked) {
                        clickBlocked = true;
                        EventEntity eventEntity = mLiveListEventMediaContract.getEventForMedia(simulcast.mediaID);
                        if (eventEntity != null) {

                            EventMediaEntity eventMediaEntity = mLiveListEventMediaContract.getEventMedia(eventEntity.id, simulcast.mediaID);

                            if (eventMediaEntity != null) {
                                // Analytics are sent only when the event media exists, and
                                // navigation then targets that media's video id.
                                mGaEventGeralInteractor.sendEvent(
                                        activity.getResources().getString(R.string.ga_channel),
                                        "Consumo live");

                                Navigation.goToEvent(activity, eventEntity, eventMediaEntity.idGloboVideos);
                            } else {
                                Navigation.goToEvent(activity, eventEntity);
                            }

                        } else {
                            // Clicking the row already selected does nothing; otherwise the
                            // listener is told, the previous row is rebound with a Simulcast
                            // payload so only its flag is cleared, and this row's flag is shown
                            // directly without a rebind.
                            if (selectedId != simulcast.mediaID) {
                                if (listener != null) {
                                    listener.onSimulcastClick(simulcast, mHolder.getAdapterPosition());
                                }
                                if (selectedId != -1) {
                                    // If the old media id is no longer listed, getSelectedPosition
                                    // returns 0, so the first row receives the payload.
                                    notifyItemChanged(getSelectedPosition(selectedId), simulcast);
                                }
                                selectedId = simulcast.mediaID;
                                mHolder.flag_watch.setVisibility(View.VISIBLE);
                            }
                        }
                        clickBlocked = false;
                    }
                }
            });
        } else if (holder instanceof  LiveListHeaderHolder) {
            // Header items are plain strings shown as the section title.
            String items = (String) this.items.get(position);
            ((LiveListHeaderHolder)holder).title.setText(items);
        }else {
            final PublicityViewHolder adViewHolder = (PublicityViewHolder) holder;


            // Any ad view from an earlier bind is destroyed and removed before a new one is
            // created and added to the container.
            adViewHolder.destroyAdViews();
            final Object bannerItem = items.get(position);
            // A new ad view is built on every bind, which is why the holder's earlier views are
            // destroyed first.
            final PublisherAdView adView = new PublisherAdView(activity);
            adView.setAdSizes(AdSize.BANNER);
            adView.setAdUnitId(adViewHolder.mAdUnit);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addCustomTargeting(AD_CLICK_POSITION_KEY, AD_CLICK_POSITION)
                    .build();

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewHolder.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A banner that fails to load is removed from the list, at its current
                    // position when it is still present.
                    int index = items.indexOf(bannerItem);
                    // bannerItem was captured at bind time, so the lookup finds the banner even
                    // after rows before it were added or removed; -1 means it is already gone.
                    if (index >= 0) {
                        items.remove(index);
                        notifyItemRemoved(index);
                    }
                }
            });

            // The view is attached to the container before the request starts.
            adViewHolder.mPublisherAdContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Holder for section header rows; only the title text is bound.
     */
    private class LiveListHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        LiveListHeaderHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.live_item_header_title);
        }
    }

    /**
     * A Simulcast payload comes from the click handler's notifyItemChanged and hides only the
     * watching flag, skipping the image reload and progress animation of a full bind; any other
     * case falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof LiveListAdapter.LiveListViewHolder && !payloads.isEmpty() && payloads.get(0) instanceof Simulcast) {
            LiveListAdapter.LiveListViewHolder mHolder = (LiveListAdapter.LiveListViewHolder) holder;
            mHolder.flag_watch.setVisibility(View.GONE);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Linear scan returning the index of the Simulcast with the given media id, or 0 when none
     * matches.
     */
    private int getSelectedPosition(int mediaId) {
        for (Object object : items) {
            if (object instanceof Simulcast && ((Simulcast) object).mediaID == mediaId)
                return items.indexOf(object);
        }
        return 0;
    }

    /**
     * Shows how far a broadcast has run as a percentage of its duration, animated from 0 and
     * tinted with the channel color; any failure hides the bar.
     */
    private void buildProgress(final ProgressBar progressBar, final Simulcast simulcast) {
        // Reset first because a recycled bar would otherwise show the previous row's progress
        // until the delayed animation starts.
        progressBar.setProgress(0);
        try {
            Calendar startTime = Calendar.getInstance();
            Calendar nowTime = Calendar.getInstance();
            startTime.setTime(simulcast.startAt);
            // Elapsed time times 100 over duration, in integer arithmetic: started 10 minutes ago
            // with a 60-minute duration gives 600000 * 100 / 3600000 = 16 percent.
            int percentTime = (int) ((nowTime.getTimeInMillis() - startTime.getTimeInMillis()) * 100 / simulcast.durationInMilli.intValue());

            final ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, percentTime);

            anim.setDuration(1000);
            // The one-second animation from 0 to the percentage starts 500 ms after binding.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressBar.startAnimation(anim);
                }
            }, 500);

            // Access LayerDrawable
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();

            // Get specific layer by it's id
            ClipDrawable clipDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.keep_watching_progress_bar);
            // Change layer color
            try {
                // A null channel or color string falls back to white; a string parseColor rejects
                // reaches the outer catch and hides the bar.
                clipDrawable.setColorFilter(Color.parseColor(simulcast.channel.color), PorterDuff.Mode.SRC_IN);
            } catch (NullPointerException e) {
                clipDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference and redraws every row; the selected id is kept.
     */
    public void updateItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        try {
            return items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sets the watched media from outside and rebinds every row, so the flag moves without a
     * click.
     */
    public void select(int mediaId) {
        selectedId = mediaId;
        notifyDataSetChanged();
    }


    /**
     * Holder for simulcast rows; clickable_view is the whole item view, so a click anywhere on the
     * row triggers the handler.
     */
    public class LiveListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ProgressBar progressBar;
        public final TextView channel;
        public final TextView program;
        public final LinearLayout flag_live;
        public final LinearLayout flag_watch;
        public final View clickable_view;

        public LiveListViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.live_item_image);
            progressBar = (ProgressBar) itemView.findViewById(R.id.live_item_progress_bar);
            channel = (TextView) itemView.findViewById(R.id.live_item_canal);
            program = (TextView) itemView.findViewById(R.id.live_item_programa);
            flag_live = (LinearLayout) itemView.findViewById(R.id.live_item_content_flag);
            flag_watch = (LinearLayout) itemView.findViewById(R.id.live_item_assistindo);
            clickable_view = itemView;
        }
    }
}
