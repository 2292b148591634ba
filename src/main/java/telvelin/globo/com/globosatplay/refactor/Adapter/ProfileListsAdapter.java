/*
 * Binds a list of Media records to thumbnail cards in a profile list and lets the user open or
 * remove each one. addAll replaces the whole list and clear empties it. onBindViewHolder reads
 * from that list to fill each card, pick the image and navigation target by media kind, and draw
 * watch progress from the application's uxManager. removeItem asks for confirmation, then deletes
 * the record from uxManager and from the local list and notifies the RecyclerView, calling
 * onEmptyState when the last item goes. The analytics interactors passed to the constructor
 * receive the card-click and removal events.
 */
package telvelin.globo.com.globosatplay.refactor.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromFavoriteList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromHistoryList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromWatchLaterList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;
import telvelin.globo.com.globosatplay.refactor.Listener.VerifyConnectionClickListener;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.ProfileListsFragment;

public class ProfileListsAdapter extends RecyclerView.Adapter<ProfileListsAdapter.MediaThumbViewHolder> {
    /**
     * Backing list for the RecyclerView. addAll, clear and the confirmed removal change it in
     * place, and each change is followed by a notify call so the view stays in step.
     */
    private ArrayList<Media> medias;
    private final Activity activity;
    /**
     * Chooses the dialog text and analytics event a removal uses, and hides the close button for
     * KEEP_WATCHING. Its toString() is sent as the list label with card-click events.
     */
    private final ProfileListsFragment.Type type;
    /**
     * Card width in pixels, handed to each view holder, which sizes the thumbnail and the fade
     * overlay from it.
     */
    private final int width;
    private final String origin;
    /**
     * Called only when a confirmed removal leaves the list empty. addAll and clear never call it.
     */
    private onEmptyState listener;
    private GaPositionCardInteractor mGaPositionCardInteractor;
    private GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList;
    private GaClickRemoveFromHistoryList mGaClickRemoveFromHistoryList;
    private GaClickRemoveFromWatchLaterList maGaClickRemoveFromWatchLaterList;

    public interface onEmptyState {
        void onEmpty();
    }

    public ProfileListsAdapter(Activity activity, int width, onEmptyState listener,
                               ProfileListsFragment.Type type, String origin, GaPositionCardInteractor mGaPositionCardInteractor,
                               GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList,
                               GaClickRemoveFromHistoryList mGaClickRemoveFromHistoryList,
                               GaClickRemoveFromWatchLaterList maGaClickRemoveFromWatchLaterList) {

        medias = new ArrayList<>();
        this.activity = activity;
        this.width = width;
        this.type = type;
        this.listener = listener;
        this.origin = origin;
        this.mGaPositionCardInteractor = mGaPositionCardInteractor;
        this.mGaClickRemoveFromFavoriteList = mGaClickRemoveFromFavoriteList;
        this.mGaClickRemoveFromHistoryList = mGaClickRemoveFromHistoryList;
        this.maGaClickRemoveFromWatchLaterList = maGaClickRemoveFromWatchLaterList;


    }

    @Override
    public MediaThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_profile_media_thumb, parent, false);
        return new MediaThumbViewHolder(rootView, width);
    }

    @Override
    public void onBindViewHolder(MediaThumbViewHolder holder, final int position) {
        // position is captured as final by the click listeners below. It matches this item only
        // until the list changes, which is why a removal rebinds the rows after it.
        final Media media = medias.get(position);
        // Mapped once per bind so the click handlers reuse the same entity for analytics.
        final MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(media);

        holder.media_title.setText(media.getTitle());

        // With no program, the label is made INVISIBLE rather than GONE, so it keeps its space in
        // the card layout.
        if (media.getProgram() != null) {
            holder.program_title.setVisibility(View.VISIBLE);
            holder.program_title.setText(media.getProgram().getTitle().toUpperCase());
        } else {
            holder.program_title.setVisibility(View.INVISIBLE);
        }
        MediaUtils.getDataSeason(media, holder.media_metadata);
        // The kind string decides how the card is drawn. Movies use the background image, while
        // shows and every other kind use the thumb image. A null or empty URL falls back to the
        // card placeholder.
        MediaKind kind = MediaKind.getKind(media.getKind());
        switch (kind) {
            case MOVIE:
                if (media.getBackground_image() != null && !media.getBackground_image().isEmpty())
                    ImageUtils.load(activity, media.getBackground_image(), R.drawable.placeholder_card, holder.thumb);
                else
                    holder.thumb.setImageResource(R.drawable.placeholder_card);

                holder.clickable_view.setOnClickListener(new VerifyConnectionClickListener(activity) {
                    @Override
                    public void onClickConnected(View v) {
                        // Opens the non-episode page by CMS id and kind, then reports the card's
                        // position with the list type.
                        Navigation.goToNonEpisode(activity, media.getId_cms(), media.getKind(), true);
                        mGaPositionCardInteractor.sendEvent(mediaEntity, position, type.toString());
                    }
                });
                break;

            case SHOW:
                if (media.getThumb_image() != null && !media.getThumb_image().isEmpty())
                    ImageUtils.load(activity, media.getThumb_image(), R.drawable.placeholder_card, holder.thumb);
                else
                    holder.thumb.setImageResource(R.drawable.placeholder_card);

                holder.clickable_view.setOnClickListener(new VerifyConnectionClickListener(activity) {
                    @Override
                    public void onClickConnected(View v) {
                        Navigation.goToNonEpisode(activity, media.getId_cms(), media.getKind(), true);
                        mGaPositionCardInteractor.sendEvent(mediaEntity, position, type.toString());
                    }
                });
                break;

            default:
                if (media.getThumb_image() != null && !media.getThumb_image().isEmpty())
                    ImageUtils.load(activity, media.getThumb_image(), R.drawable.placeholder_card, holder.thumb);
                else
                    holder.thumb.setImageResource(R.drawable.placeholder_card);

                // For the remaining kinds the target depends on the device. Tablets open the
                // program page only when the media has a program; otherwise the click goes
                // nowhere, but the analytics event is still sent. Phones open the episode by CMS
                // id with the origin tag perfil.
                holder.clickable_view.setOnClickListener(new VerifyConnectionClickListener(activity) {
                    @Override
                    public void onClickConnected(View v) {
                        if (DeviceUtils.isTablet(activity)) {
                            if (media.getProgram() != null) {
                                final int id = media.getProgram().getId();
                                Navigation.goToProgram(activity, id, media);
                            }
                        } else {
                            final int id_cms = media.getId_cms();
                            Navigation.goToEpisode(activity, id_cms, "perfil");
                        }

                        mGaPositionCardInteractor.sendEvent(mediaEntity, position, type.toString());
                    }
                });
                break;
        }

        // USER EXPERIENCE
        UserWatchHistory uxMedia = CustomApplication.getInstance().uxManager.getUserWatchHistoryById(media.getId_globo_videos());

        // Media with no watch-history entry is drawn with a progress of 0.
        Integer progress = 0;
        if (uxMedia != null)
            progress = uxMedia.getProgress();

        // Color.parseColor throws StringIndexOutOfBoundsException for an empty color string and
        // IllegalArgumentException for an unknown one. In either case the bar is built with a null
        // color. A null channel or null color falls back to white.
        try {
            // se nao houver canal
            // ou tiver canal mas nao tiver cor
            UserExperienceManager.buildProgress(media.getChannel() != null && media.getChannel().getColor() != null ? Color.parseColor(media.getChannel().getColor()) : Color.WHITE, holder.media_progress, progress);
        } catch (StringIndexOutOfBoundsException | IllegalArgumentException e) {
            // malformed channel color
            UserExperienceManager.buildProgress(null, holder.media_progress, progress);
        }


        holder.tv_duration.setText(MediaUtils.formatMediaDuration(media.getDuration_in_milliseconds()));

        // For KEEP_WATCHING the close button is GONE, so removeItem is reachable from this adapter
        // only for the other list types.
        if (this.type != ProfileListsFragment.Type.KEEP_WATCHING) {
            holder.close.setOnClickListener(new VerifyConnectionClickListener(activity) {
                @Override
                public void onClickConnected(View v) {
                    removeItem(position, type);
                }
            });
            holder.close.setVisibility(View.VISIBLE);
        } else {
            holder.close.setVisibility(View.GONE);
        }

        // The open label shows only for media that is not blocked.
        holder.label_open.setVisibility(media.isBlocked() ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing changes until the user confirms. The negative button only dismisses the dialog.
     */
    private void removeItem(final int position, final ProfileListsFragment.Type type) {
        final Media media = medias.get(position);
        String typeDisplayer = "";
        // Maps the list type to the list name shown in the confirmation dialog. Any other type
        // keeps the initial value.
        switch (type) {
            case FAVORITE:
                typeDisplayer = "Favoritos";
                break;
            case HISTORY:
                typeDisplayer = "Histórico";
                break;
            case WATCH_LATER:
                typeDisplayer = "Assistir mais tarde";
                break;
        }

        AlertUtils.removeFromListAlert(activity, media.getTitle(), typeDisplayer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the entry from the application-wide uxManager by its Globo Videos id
                // first, then from the adapter's own list.
                CustomApplication.getInstance().uxManager.removeItem(media.getId_globo_videos(), type);

                // Uses the position captured at bind time. The range rebind below keeps later
                // rows' captured positions current after each removal.
                medias.remove(position);

                notifyItemRemoved(position);
                // Rebinds the rows from the removed position onward so their listeners capture the
                // shifted positions. For example, after removing position 2 of 5, the row that was
                // at 3 is rebound as 2.
                notifyItemRangeChanged(position, medias.size());

                // Only the removal that empties the list triggers onEmpty. With one item left,
                // removing it makes the size 0 and the host is told.
                if (medias.size() == 0) {
                    listener.onEmpty();
                }


                String category = "vod";
                MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(media);

                // HISTORY, and any type other than FAVORITE and WATCH_LATER, falls through to the
                // history event and toast.
                switch (type) {
                    case FAVORITE:
                        mGaClickRemoveFromFavoriteList.sendEvent(mediaEntity, category);
                        AlertUtils.removedFromListToast(activity, "Favoritos");
                        break;
                    case WATCH_LATER:
                        maGaClickRemoveFromWatchLaterList.sendEvent(mediaEntity, category);
                        AlertUtils.removedFromListToast(activity, "Assistir mais tarde");
                        break;
                    default:
                        mGaClickRemoveFromHistoryList.sendEvent(mediaEntity, category);
                        AlertUtils.removedFromListToast(activity, "Histórico");
                        break;
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    public void addAll(ArrayList<Media> medias) {
        this.medias.clear();
        this.medias.addAll(medias);
        notifyDataSetChanged();
    }

    public void clear() {
        this.medias.clear();
        notifyDataSetChanged();
    }


    public class MediaThumbViewHolder extends RecyclerView.ViewHolder {
        public final TextView program_title;
        public final TextView media_title;
        public final TextView media_metadata;
        public final TextView tv_duration;
        public final ProgressBar media_progress;
        public final ImageView thumb;
        public final ImageView fade;
        public final View clickable_view;
        public final ImageButton close;
        public final TextView label_open;

        public MediaThumbViewHolder(View itemView, int width) {
            super(itemView);
            // The whole card is the click target for opening the media.
            clickable_view = itemView;

            // image view
            thumb = (ImageView) itemView.findViewById(R.id.thumb);
            fade = (ImageView) itemView.findViewById(R.id.fade);
            FrameLayout.LayoutParams params;
            // The height comes from the width. A width of 354 px gives 354 / 1.77 = 200 after the
            // int cast truncates. The fade overlay gets the same size so it covers the thumbnail
            // exactly.
            params = new FrameLayout.LayoutParams(width, (int) (width / 1.77));
            thumb.setLayoutParams(params);
            params = new FrameLayout.LayoutParams(width, (int) (width / 1.77));
            fade.setLayoutParams(params);
            // textviews
            program_title = (TextView) itemView.findViewById(R.id.program_title);
            media_title = (TextView) itemView.findViewById(R.id.media_title);
            media_metadata = (TextView) itemView.findViewById(R.id.media_metadata);
            // progresse
            media_progress = (ProgressBar) itemView.findViewById(R.id.media_progress);
            close = (ImageButton) itemView.findViewById(R.id.close_button);
            tv_duration = itemView.findViewById(R.id.tv_duration);

            label_open = itemView.findViewById(R.id.open_label);
        }
    }

}
