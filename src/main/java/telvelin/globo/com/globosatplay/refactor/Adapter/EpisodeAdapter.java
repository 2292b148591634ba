/*
 * Feeds a RecyclerView with a mixed list in which PublicityViewModel entries become banner ad rows
 * and every other entry is bound as a Media episode card. Episode rows read the shared uxManager
 * on CustomApplication to show watch progress and to tint the watch-later and favorite icons.
 * Tapping those icons first checks authentication, then toggles the entry, sends the analytics
 * event and shows a toast; unauthenticated users are sent to login instead. Tapping the card
 * records it as the watching episode, redraws the list and reports the tap to the
 * EpisodeClickListener. Banner rows build their ad view once, and a failed load removes that
 * banner from the list.
 */
package telvelin.globo.com.globosatplay.refactor.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodga.GAHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.authentication.IsAuthenticatedInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LoginInteractorBuilder;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromFavoriteList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromWatchLaterList;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.publicity.PublicityViewHolder;
import telvelin.globo.com.globosatplay.publicity.PublicityViewModel;
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;
import telvelin.globo.com.globosatplay.refactor.Listener.VerifyConnectionClickListener;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.refactor.interfaces.LoginListener;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Custom targeting pair added to every ad request: the value "feed" sent under the key
     * "gsat_pos".
     */
    private static final String AD_CLICK_POSITION = "feed";
    private static final String AD_CLICK_POSITION_KEY = "gsat_pos";

    /**
     * Values returned by getItemViewType; onCreateViewHolder builds a banner holder only for
     * PUBLICITY_ITEM_VIEW_TYPE and an episode holder for any other value.
     */
    private static final int MEDIA_ITEM_VIEW_TYPE = 0;
    private static final int PUBLICITY_ITEM_VIEW_TYPE = 1;

    private static final String TAG = "EpisodeAdapter";

    public interface EpisodeClickListener {
        void onEpisodeClick(Media media, int position, EpisodeAdapter adapter);
        void onUxClick(Media media);
    }


    // Click listener
    private final EpisodeClickListener episodeClickListener;
    /**
     * Only when true does build show or hide the "assistindo" marker; when false that view keeps
     * whatever visibility it already had.
     */
    private boolean mSelectableItem;
    private final Activity context;
    /**
     * Highlight color, used both for the progress bar and as the MULTIPLY tint of icons whose
     * media is in a list.
     */
    private final int color;
    private final String adUnit;

    /**
     * Id of the episode marked as being watched; it may be null, which build checks before
     * unboxing. Replaced by setWatching and by a card tap.
     */
    private Integer mWatchingEpisodeIdGloboVideos = 0;

    private GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList;
    private GaClickRemoveFromWatchLaterList mGaClickRemoveFromWatchLaterList;
    private final LoginListener mLoginListener;

    /**
     * Holds Media and PublicityViewModel objects in display order; a banner can be removed from
     * here when its ad fails to load.
     */
    private List<Object> items = new ArrayList<>();

    public EpisodeAdapter(Activity context, EpisodeClickListener listener, int correctColor, Integer mWatchingEpisodeIdGloboVideos,
                          String adUnit,
                          GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList,
                          GaClickRemoveFromWatchLaterList mGaClickRemoveFromWatchLaterList,
                          LoginListener loginListener) {
        this.context = context;
        this.episodeClickListener = listener;
        this.color = correctColor;
        this.mWatchingEpisodeIdGloboVideos = mWatchingEpisodeIdGloboVideos;
        this.adUnit = adUnit;
        this.mGaClickRemoveFromFavoriteList = mGaClickRemoveFromFavoriteList;
        this.mGaClickRemoveFromWatchLaterList = mGaClickRemoveFromWatchLaterList;
        this.mLoginListener = loginListener;
        Log.d(TAG, "adUnit do banner: " + this.adUnit);
    }

    /**
     * The banner layout is inflated against the parent without attaching, so RecyclerView attaches
     * it itself; the holder also receives the ad unit given to the constructor.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != PUBLICITY_ITEM_VIEW_TYPE) {
            View v = View.inflate(context,R.layout.item_episode, null);
            return new EpisodeViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_dfp_banner, parent, false);
            return new PublicityViewHolder(v, this.adUnit);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any entry that is not a banner is cast to Media here, so items must hold only those two
        // kinds.
        if(holder instanceof EpisodeViewHolder) {
            ((EpisodeViewHolder) holder).build((Media) items.get(position), context, position);
        } else if(holder instanceof PublicityViewHolder){
            final PublicityViewHolder adViewHolder = (PublicityViewHolder) holder;
            // A recycled banner holder already has its ad view, so it is not built or requested
            // again; the guard works because of the setPublisherAdView call at the end of this
            // branch.
            if(adViewHolder.mPublisherAdView != null) return;
            // Creates an ad request for the ad.
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addCustomTargeting(AD_CLICK_POSITION_KEY, AD_CLICK_POSITION)
                    .build();

            // Creates the PublisherAdView dynamically.
            PublisherAdView publisherAdView = new PublisherAdView(context);
            // Fixed standard banner size; the ad unit comes from the holder, which got it from the
            // constructor.
            publisherAdView.setAdSizes(AdSize.BANNER);

            publisherAdView.setAdUnitId(adViewHolder.mAdUnit);
            publisherAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // show is called only after a successful load.
                    adViewHolder.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    // Removes the banner entry at the holder's current adapter position, if it is
                    // still a banner, and tells the RecyclerView so the failed banner slot
                    // disappears.
                    int adPosition = adViewHolder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound, and the size check guards
                    // against the list having shrunk before this callback fired.
                    if(adPosition != RecyclerView.NO_POSITION && items.size() > adPosition
                            && items.get(adPosition) instanceof PublicityViewModel){
                        items.remove(adPosition);
                        notifyItemRemoved(adPosition);
                    }
                }
            });

            // The ad view goes into the holder's container before loading, so the ad draws in
            // place once it arrives.
            adViewHolder.mPublisherAdContainer.addView(publisherAdView);

            // Start loading the ad in the background.
            publisherAdView.loadAd(adRequest);
            adViewHolder.setPublisherAdView(publisherAdView);
        }
    }

    @Override
    public int getItemViewType(int position){
        if(items != null) {
            // Decides the row kind from the stored object alone; for example, a list of [Media,
            // PublicityViewModel, Media] gives types 0, 1, 0.
            if (items.get(position) instanceof PublicityViewModel) {
                return PUBLICITY_ITEM_VIEW_TYPE;
            } else {
                return MEDIA_ITEM_VIEW_TYPE;
            }
        }

        return MEDIA_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when items is null.
        return items != null ? items.size() : 0;
    }

    public void setSelectableItem(boolean mSelectableItem) {
        this.mSelectableItem = mSelectableItem;
    }

    public void setWatching(Integer mWatchingEpisodeIdGloboVideos) {
        this.mWatchingEpisodeIdGloboVideos = mWatchingEpisodeIdGloboVideos;
    }

    /**
     * The parameter shadows the field, so this.items is the adapter list. The range start is the
     * old size: with 10 rows and 5 added, the size becomes 15 and rows 10 to 14 are reported as
     * inserted.
     */
    public void addItems(ArrayList<Object> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * Returns a new list holding only the Media entries in display order, with banners dropped;
     * changing it does not change the adapter.
     */
    public List<Media> getItems(){

        List<Media> medias = new ArrayList<>();

        for (Object o : items) {
            if(o instanceof Media){
                medias.add((Media) o);
            }
        }

        return medias;

    }

    /**
     * Caches the child views of one episode card so build can rebind them for any Media without
     * looking them up again.
     */
    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout assistindo;
        public final ImageView image;
        public final TextView title;
        public final TextView duration;
        public final TextView temp_epi;
        public final ImageView iv_watch_later;
        public final ImageView iv_favorite;
        public final View clickable_view;
        public final TextView open_label;
        public final ProgressBar progressBar;

        EpisodeViewHolder(View itemView) {
            super(itemView);
            // The whole card is the tap target for opening the episode.
            clickable_view = itemView;
            assistindo = (LinearLayout) itemView.findViewById(R.id.assistindo);
            image = (ImageView) itemView.findViewById(R.id.iv_episode);
            title = (TextView) itemView.findViewById(R.id.tv_episode_title);
            duration = (TextView) itemView.findViewById(R.id.tv_duration);
            temp_epi = (TextView) itemView.findViewById(R.id.tv_episode_temp);
            iv_watch_later = (ImageView) itemView.findViewById(R.id.iv_watch_later);
            iv_favorite = (ImageView) itemView.findViewById(R.id.iv_favorite);
            progressBar = (ProgressBar) itemView.findViewById(R.id.keep_watching_progress_bar);
            open_label = (TextView) itemView.findViewById(R.id.open_label);
        }

        /**
         * Rebinds every part of the card on each call, because recycled holders keep the icons,
         * tints and listeners of the media bound before.
         */
        public void build(final Media item, Activity context, final int position){
            // When there is no cropped image the load is skipped, so a recycled card keeps its
            // previous image.
            if(item.getImage_cropped() != null) {
                ImageUtils.load(context, item.getImage_cropped(), R.drawable.placeholder_card, image);
            }

            MediaUtils.getDataSeason(item, temp_epi);
            title.setText(item.getTitle());
            duration.setText(MediaUtils.formatMediaDuration(item.getDuration_in_milliseconds()));

            final UserWatchHistory workingWatchHistory;
            // A non-null watch history from uxManager means the episode has progress, so the bar
            // is tinted, filled and shown; otherwise it is hidden.
            if((workingWatchHistory = CustomApplication.getInstance().uxManager
                    .getUserWatchHistoryById(item.getId_globo_videos())) != null){
                UserExperienceManager.buildProgress(color, progressBar, workingWatchHistory.getProgress());
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            if(mSelectableItem) {
                // Null is checked first because the Integer field is unboxed for the comparison.
                if (mWatchingEpisodeIdGloboVideos != null && mWatchingEpisodeIdGloboVideos.intValue() == item.getId_globo_videos()) {
                    assistindo.setVisibility(View.VISIBLE);
                } else {
                    assistindo.setVisibility(View.GONE);
                }
            }

            // Verifica se o usuário possui mídia na lista assistir mais tarde
            if(CustomApplication.getInstance().uxManager
                    .getUserWatchLaterById(item.getId_globo_videos()) != null){
                // A MULTIPLY tint with the highlight color marks the media as saved; multiplying
                // by white leaves the icon's own colors unchanged.
                iv_watch_later.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            } else {
                iv_watch_later.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
            }

            // Categories joined with hyphens, for example ["a","b"] becomes "a-b", and an empty
            // string when there are none. The value is passed to the analytics events as the
            // subcategory.
            final String cat = item.getCategories() != null ? TextUtils.join("-", item.getCategories()) : "";

            iv_watch_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The authentication check runs on each tap, so a user who logs in later can
                    // toggle without the card being rebound.
                    IsAuthenticatedInteractorBuilder.create().execute(new IsAuthenticatedCallback() {
                        @Override
                        public void isAuthenticated() {
                            onClickWatchLater(item, EpisodeViewHolder.this, cat);
                        }

                        @Override
                        public void notAuthenticated() {
                            doLogin();
                        }
                    });
                }
            });

            // Verifica se o usuário possui mídia na lista favoritos
            if(CustomApplication.getInstance().uxManager
                    .getUserWatchFavoriteById(item.getId_globo_videos()) != null){
                iv_favorite.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            } else {
                iv_favorite.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
            }

            iv_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IsAuthenticatedInteractorBuilder.create().execute(new IsAuthenticatedCallback() {
                        @Override
                        public void isAuthenticated() {
                            onClickFavorite(item, EpisodeViewHolder.this, cat);
                        }

                        @Override
                        public void notAuthenticated() {
                            doLogin();
                        }
                    });
                }
            });

            // Without a listener no tap handler is installed on the card.
            if(episodeClickListener != null) {
                clickable_view.setOnClickListener(new VerifyConnectionClickListener(context) {
                    @Override
                    public void onClickConnected(View v) {
                        // Stores the tapped id and redraws every row, so the row previously marked
                        // as watching hides its marker and this one shows it.
                        mWatchingEpisodeIdGloboVideos = item.getId_globo_videos();
                        notifyDataSetChanged();
                        // The position is the one captured at bind time, plus one; for example,
                        // the first row is reported as 1.
                        episodeClickListener.onEpisodeClick(item, position + 1, EpisodeAdapter.this);
                    }
                });
            }

            // The open label appears only for media that is not blocked.
            open_label.setVisibility(item.isBlocked() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Toggles the media in the user's favorites, choosing add or remove from the current uxManager
     * entry.
     */
    private void onClickFavorite(final Media item, final EpisodeViewHolder holder, String subCategory){
        MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(item);
        int number;
        // Any exception while reading the season number, such as a missing season, falls back to
        // 0.
        try{
            number = item.getSeason().getNumber();
        } catch (Exception e){
            number = 0;
        }
        // A present entry starts the removal path. Nothing is deleted until the user confirms, and
        // the icon returns to white only in that confirm handler.
        if(CustomApplication.getInstance().uxManager.getUserWatchFavoriteById(item.getId_globo_videos()) != null){
            // Mostra o alerta de confirmação para remover o item da lista de Favoritos
            AlertUtils.removeFromListAlert(context, item.getTitle(), "Favoritos", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    CustomApplication.getInstance().uxManager.deleteUserWatchFavoriteById(item.getId_globo_videos());
                    holder.iv_favorite.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
                    AlertUtils.removedFromListToast(context, "Favoritos");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {

                }
            });

            // The removal event is sent as soon as the dialog is shown, before the user answers.
            mGaClickRemoveFromFavoriteList.sendEvent(mediaEntity, "vod");
        } else {
            // Adding needs no confirmation: the id is stored, the icon is tinted and the event is
            // sent at once. The event arguments read the channel and program, so both must be
            // non-null here.
            CustomApplication.getInstance().uxManager.putUserWatchFavoriteById(item.getId_globo_videos());
            holder.iv_favorite.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            GAHelper.eventAddListFavoriteGsat(
                    item.getChannel().getTitle(),
                    false,
                    item.getId_globo_videos(),
                    !item.isBlocked(),
                    item.getChannel().getSlug(),
                    subCategory,
                    item.getProgram().getSlug(),
                    number,
                    item.getNumber(),
                    item.getTitle()
            );
            AlertUtils.addToListToast(context, "Favoritos");
        }
    }

    /**
     * Same flow as onClickFavorite, but against the watch-later list in uxManager. Here the
     * MediaEntity is built only in the removal path.
     */
    private void onClickWatchLater(final Media item, final EpisodeViewHolder holder, String subCategory){
        int number;
        try{
            number = item.getSeason().getNumber();
        } catch (Exception e){
            number = 0;
        }
        // Removal waits for confirmation in the dialog; the negative handler does nothing.
        if(CustomApplication.getInstance().uxManager.getUserWatchLaterById(item.getId_globo_videos()) != null){
            AlertUtils.removeFromListAlert(context, item.getTitle(), "Assistir mais tarde", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    CustomApplication.getInstance().uxManager.deleteUserWatchLaterById(item.getId_globo_videos());
                    holder.iv_watch_later.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
                    AlertUtils.removedFromListToast(context, "Assistir mais tarde");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {

                }
            });

            MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(item);
            // As with favorites, this event goes out when the dialog opens, whether or not the
            // user confirms.
            mGaClickRemoveFromWatchLaterList.sendEvent(mediaEntity, "vod");
        } else {
            // The add path reads the channel and program for the event, so they must be non-null.
            CustomApplication.getInstance().uxManager.putUserWatchLaterById(item.getId_globo_videos());
            holder.iv_watch_later.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            GAHelper.eventAddListWatchLaterGsat(
                    item.getChannel().getTitle(),
                    false,
                    item.getId_globo_videos(),
                    !item.isBlocked(),
                    item.getChannel().getSlug(),
                    subCategory,
                    item.getProgram().getSlug(),
                    number,
                    item.getNumber(),
                    item.getTitle()
            );
            AlertUtils.addToListToast(context, "Assistir mais tarde");
        }
    }

    /**
     * Starts the login flow, passing true only when fbTrials exists and has at least one entry; a
     * successful login hands the account to the LoginListener and a failure is ignored.
     */
    private void doLogin(){
        LoginInteractorBuilder
                .create()
                .execute(CustomApplication.getInstance().fbTrials != null &&
                        CustomApplication.getInstance().fbTrials.size() > 0, new LoginCallback() {
                    @Override
                    public void onLoginSuccess(AccountEntity results) {
                        mLoginListener.didLogin(results);
                    }

                    @Override
                    public void onLoginFailure() {

                    }
                });
    }
}
