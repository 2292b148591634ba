/*
 * Fills the full-list profile screen with Media cards; each card opens its media on click and has
 * a remove button. addAll appends to the backing list. onBindViewHolder reads from that list to
 * pick the image and navigation by media kind and to show watch progress from the application's
 * uxManager. removeItem confirms through a dialog, deletes the record from uxManager and the local
 * list, notifies the RecyclerView, and calls onRemoveItemListener whenever six or fewer items
 * remain. Removal analytics go to the interactor that matches the list type.
 */
package telvelin.globo.com.globosatplay.refactor.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.refactor.Activity.ProfileShowAllActivity;
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;
import telvelin.globo.com.globosatplay.refactor.Listener.VerifyConnectionClickListener;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.ProfileListsFragment;

public class ProfileShowAllAdapter extends RecyclerView.Adapter<ProfileShowAllAdapter.ProfileShowAllViewHolder> {
    /**
     * Backing list. Only addAll and a confirmed removal change it.
     */
    private ArrayList<Media> medias;
    private final Activity activity;
    /**
     * Receives this adapter after any confirmed removal that leaves six or fewer items.
     */
    private final ProfileShowAllActivity.onRemoveItemListener listener;
    /**
     * Decides which uxManager list, dialog text and analytics interactor a removal uses.
     */
    private final ProfileListsFragment.Type type;

    private GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList;
    private GaClickRemoveFromWatchLaterList mGaClickRemoveFromWatchLaterList;
    private GaClickRemoveFromHistoryList mGaClickRemoveFromHistoryList;

    public ProfileShowAllAdapter(Activity activity, ProfileShowAllActivity.onRemoveItemListener listener,
                                 ProfileListsFragment.Type type, GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList,
                                 GaClickRemoveFromWatchLaterList mGaClickRemoveFromWatchLaterList, GaClickRemoveFromHistoryList mGaClickRemoveFromHistoryList) {
        this.medias = new ArrayList<>();
        this.activity = activity;
        this.type = type;
        this.listener = listener;
        this.mGaClickRemoveFromFavoriteList = mGaClickRemoveFromFavoriteList;
        this.mGaClickRemoveFromWatchLaterList = mGaClickRemoveFromWatchLaterList;
        this.mGaClickRemoveFromHistoryList = mGaClickRemoveFromHistoryList;
    }

    @Override
    public ProfileShowAllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the activity's inflater with attachToRoot false, so the RecyclerView attaches the
        // view.
        View view = activity.getLayoutInflater().inflate(R.layout.item_profile_show_all, parent, false);
        return new ProfileShowAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProfileShowAllViewHolder holder, final int position) {
        final Media media = medias.get(position);
        MediaKind kind = MediaKind.getKind(media.getKind());
        // Both switch branches, default included, assign it, so it is non-null by the time it is
        // set on the card.
        VerifyConnectionClickListener clickListener = null;

        switch (kind) {
            // Movies and shows share one path: the background image and the non-episode page.
            // Every other kind uses the thumb image and episode or program navigation.
            case MOVIE:
            case SHOW:
                // While the image loads, the thumb placeholder is shown. With a null or empty URL
                // the card placeholder is set instead.
                if (media.getBackground_image() != null && !media.getBackground_image().isEmpty())
                    ImageUtils.load(activity, media.getBackground_image(), R.drawable.placeholder_thumb, holder.iv_media);
                else
                    holder.iv_media.setImageResource(R.drawable.placeholder_card);

                clickListener = new VerifyConnectionClickListener(activity) {
                    @Override
                    public void onClickConnected(View v) {
                        Navigation.goToNonEpisode(activity, media.getId_cms(), media.getKind(), true);
                    }
                };
                break;

            default:
                if (media.getThumb_image() != null && !media.getThumb_image().isEmpty())
                    ImageUtils.load(activity, media.getThumb_image(), R.drawable.placeholder_thumb, holder.iv_media);
                else
                    holder.iv_media.setImageResource(R.drawable.placeholder_card);

                clickListener = new VerifyConnectionClickListener(activity) {
                    @Override
                    public void onClickConnected(View v) {
                        // On tablets the program page opens only when a program is present;
                        // otherwise the click does nothing. Phones open the episode by CMS id
                        // tagged perfil.
                        if (DeviceUtils.isTablet(activity)) {
                            if (media.getProgram() != null)
                                Navigation.goToProgram(activity, media.getProgram().getId(), media);
                        } else {
                            Navigation.goToEpisode(activity, media.getId_cms(), "perfil");
                        }
                    }
                };
                break;
        }

        // USER EXPERIENCE
        UserWatchHistory uxMedia = CustomApplication.getInstance().uxManager.getUserWatchHistoryById(media.getId_globo_videos());

        // The bar is visible only for media with a watch-history entry. With no channel, or a
        // channel without a color, it is drawn in white.
        if (uxMedia != null) {
            holder.progressBar.setVisibility(View.VISIBLE);
            UserExperienceManager.buildProgress(media.getChannel() != null && media.getChannel().getColor() != null ? Color.parseColor(media.getChannel().getColor()) : Color.WHITE, holder.progressBar, uxMedia.getProgress());
        } else
            holder.progressBar.setVisibility(View.INVISIBLE);


        // The remove button is wired for every list type here. Its captured position is refreshed
        // by the range rebind after each removal.
        holder.remove.setOnClickListener(new VerifyConnectionClickListener(activity) {
            @Override
            public void onClickConnected(View v) {
                removeItem(position, type);
            }
        });


        // A missing program or title collapses its view with GONE, so it takes no layout space.
        if (media.getProgram() != null) {
            holder.tv_program.setVisibility(View.VISIBLE);
            holder.tv_program.setText(media.getProgram().getTitle().toUpperCase());
        } else {
            holder.tv_program.setVisibility(View.GONE);
        }

        if (media.getTitle() != null) {
            holder.tv_episode_title.setVisibility(View.VISIBLE);
            holder.tv_episode_title.setText(media.getTitle());
        } else {
            holder.tv_episode_title.setVisibility(View.GONE);
        }

        // MediaUtils writes the season text straight into the view.
        MediaUtils.getDataSeason(media, holder.tv_episode_temp);

        holder.tv_duration.setText(MediaUtils.formatMediaDuration(media.getDuration_in_milliseconds()));
        holder.clickable_view.setOnClickListener(clickListener);


        // The open label shows only for media that is not blocked.
        holder.open_label.setVisibility(media.isBlocked() ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing is removed unless the user confirms. The negative button only dismisses the dialog.
     */
    private void removeItem(final int position, final ProfileListsFragment.Type type) {
        final Media media = medias.get(position);

        String typeDisplayer = "";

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
                // before touching the local list.
                CustomApplication.getInstance().uxManager.removeItem(media.getId_globo_videos(), type);

                // Uses the bind-time position. The range rebind below keeps later rows' positions
                // current.
                medias.remove(position);

                notifyItemRemoved(position);
                // Rebinds from the removed slot onward. For example, removing position 1 of 4
                // rebinds the former rows 2 and 3 as 1 and 2.
                notifyItemRangeChanged(position, medias.size());

                // Fires on every removal that leaves six or fewer items, not only the first.
                // Removing one of 7 leaves 6 and calls onRemove, and each later removal calls it
                // again.
                if (medias.size() <= 6) {
                    listener.onRemove(ProfileShowAllAdapter.this);
                }

                String category = "vod";

                String categories = "";
                if (media.getCategories() != null) {
                    categories = TextUtils.join("-", media.getCategories());
                }

                String programTitle = "";
                if (media.getProgram() != null) {
                    programTitle = media.getProgram().getTitle();
                }

                String season_number = "";
                String number = "";
                try {
                    season_number = "" + media.getSeason().getNumber();
                    number = "" + media.getNumber();
                } catch (NullPointerException npe) {

                }


                // Built from media captured before the list removal, so it still describes the
                // removed item.
                MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(media);

                // HISTORY, and any type other than FAVORITE and WATCH_LATER, uses the history
                // event and toast.
                switch (type) {
                    case FAVORITE:
                        mGaClickRemoveFromFavoriteList.sendEvent(mediaEntity, category);
                        AlertUtils.removedFromListToast(activity, "Favoritos");
                        break;
                    case WATCH_LATER:
                        mGaClickRemoveFromWatchLaterList.sendEvent(mediaEntity, category);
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

    /**
     * Appends to the current items without clearing them and without notifying the RecyclerView. A
     * caller that adds items after the list is shown must trigger the notify itself.
     */
    public void addAll(ArrayList<Media> medias) {
        this.medias.addAll(medias);
    }

    public class ProfileShowAllViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_media;
        public final TextView tv_duration;
        public final TextView tv_program;
        public final TextView tv_episode_temp;
        public final TextView tv_episode_title;
        private final ProgressBar progressBar;
        public final ImageButton remove;
        public final View clickable_view;
        public final TextView open_label;

        public ProfileShowAllViewHolder(View itemView) {
            super(itemView);
            // The whole card is the click target. The listener chosen by media kind is attached to
            // it during bind.
            clickable_view = itemView;
            iv_media = (ImageView) itemView.findViewById(R.id.iv_media);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            tv_program = (TextView) itemView.findViewById(R.id.tv_program);
            tv_episode_temp = (TextView) itemView.findViewById(R.id.tv_episode_temp);
            tv_episode_title = (TextView) itemView.findViewById(R.id.tv_episode_title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.keep_watching_progress_bar);
            remove = (ImageButton) itemView.findViewById(R.id.ib_remove);
            open_label = (TextView) itemView.findViewById(R.id.open_label);
        }
    }
}
