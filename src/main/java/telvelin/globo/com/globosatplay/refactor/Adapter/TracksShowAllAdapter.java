/*
 * Shows a list of TrackMedia items in a RecyclerView, choosing one of two card layouts per item
 * from its media kind. getItemViewType maps movies, programs and shows to type 0, drawn by
 * CardViewHolder, and every other kind to type 1, drawn by the private ProfileShowAllViewHolder.
 * That holder shows the title, program label, season text, image, duration, and a keep-watching
 * progress bar read from the application's user experience manager. Items arrive through addAll,
 * and each card click both logs an analytics event with the card's one-based position and
 * navigates to a screen chosen by the media's kind.
 */
package telvelin.globo.com.globosatplay.refactor.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.TrackMedia;
import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;
import telvelin.globo.com.globosatplay.refactor.Listener.VerifyConnectionClickListener;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.refactor.ViewHolder.CardViewHolder;

public class TracksShowAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Activity activity;
    private ArrayList<TrackMedia> tracks = new ArrayList<>();

    /**
     * Width passed to each CardViewHolder this adapter creates; the profile layout does not use
     * it.
     */
    private int width;
    /**
     * origin and track_title are not displayed; they are only sent in the click analytics event.
     */
    private String origin;
    private String track_title;


    public TracksShowAllAdapter(Activity activity, String origin, String track_title, int width) {
        this.activity = activity;
        this.origin = origin;
        this.track_title = track_title;
        this.width = width;
    }

    /**
     * Type 0 covers MOVIE, PROGRAM and SHOW; every other kind becomes type 1. onCreateViewHolder
     * and onBindViewHolder both branch on these same two numbers, so they must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
        TrackMedia trackMedia = tracks.get(position);
        switch (MediaKind.getKind(trackMedia.getKind())) {
            case MOVIE:
            case PROGRAM:
            case SHOW:
                return 0;
            default:
                return 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // attachToRoot is false so the RecyclerView attaches the view itself, while parent
                // still supplies its layout params.
                return new CardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_card_list, parent, false), width);
            default:
                View view = LayoutInflater.from(activity).inflate(R.layout.item_profile_show_all, parent, false);
                ProfileShowAllViewHolder holder = new ProfileShowAllViewHolder(view);
                return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final TrackMedia track = tracks.get(position);

        // Any type other than 0 is cast to the profile holder, matching the default branch of
        // onCreateViewHolder.
        if (holder.getItemViewType() != 0) {
            final ProfileShowAllViewHolder holder_card = (ProfileShowAllViewHolder) holder;
            holder_card.tv_episode_title.setText(track.getMedia().getTitle());
            if (track.getMedia().getProgram() != null) {
                holder_card.tv_program.setVisibility(View.VISIBLE);
                holder_card.tv_program.setText(track.getMedia().getProgram().getTitle().toUpperCase());
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so cards without a program
                // keep the same layout as cards with one.
                holder_card.tv_program.setVisibility(View.INVISIBLE);
            }

            MediaUtils.getDataSeason(track.getMedia(), holder_card.tv_episode_temp);

            // A null or empty cropped image URL sets the placeholder directly instead of starting
            // a load.
            if(track.getMedia().getImage_cropped() == null || track.getMedia().getImage_cropped().isEmpty()) {
                holder_card.iv_media.setImageResource(R.drawable.placeholder_card);
            } else {
                ImageUtils.load(activity, track.getMedia().getImage_cropped(),
                        R.drawable.placeholder_card, holder_card.iv_media);
            }

            /*Click listener*/
            holder_card.clickable_view.setOnClickListener(new VerifyConnectionClickListener(activity) {
                @Override
                public void onClickConnected(View v) {
                    // Here the event is logged before navigating. On a tablet, media with a
                    // program opens the program page; on a phone, or for media without a program,
                    // it opens the episode with origin "perfil".
                    eventClickCardPosition(track,position);

                    if (DeviceUtils.isTablet(activity) && track.getMedia().getProgram() != null) {
                        Navigation.goToProgram(activity, track.getMedia().getProgram().getId(), track.getMedia());
                    } else {
                        Navigation.goToEpisode(activity, track.getMedia().getId_cms(), "perfil");
                    }
                }
            });

            //Show progress keep watching
            UserWatchHistory uxWhObj = null;

            // Progress is looked up by the track's Globo Videos id; when there is no history
            // entry, the percentage stays 0 and the bar is hidden.
            CustomApplication app = CustomApplication.getInstance();
            uxWhObj = app.uxManager.getUserWatchHistoryById(track.getId_globo_videos());

            Integer progressPercentage = 0;
            if(uxWhObj != null) {
                progressPercentage = uxWhObj.getProgress();
            }

            if(progressPercentage != 0) {
                holder_card.progressBar.setVisibility(View.VISIBLE);
                // Color.parseColor throws on a malformed color string, and a missing channel
                // throws as well. Either way the catch draws the bar again with a null color.
                try {
                    UserExperienceManager.buildProgress(Color.parseColor(track.getMedia().getChannel().getColor()), holder_card.progressBar, progressPercentage);
                } catch (Exception e) {
                    UserExperienceManager.buildProgress(null, holder_card.progressBar, progressPercentage);
                }
            } else {
                // GONE is needed because a recycled holder may still show the bar from an earlier
                // item.
                holder_card.progressBar.setVisibility(View.GONE);
            }

            String duration = MediaUtils.formatMediaDuration(track.getMedia().getDuration_in_milliseconds());
            holder_card.tv_duration.setText(duration);

        } else {
            CardViewHolder uh_h = (CardViewHolder) holder;

            // Type 0 cards split again: PROGRAM opens the program page, while MOVIE and SHOW open
            // the non-episode screen with the track's kind. In these branches the event is logged
            // after navigating.
            if (MediaKind.getKind(track.getKind()) == MediaKind.PROGRAM) {
                uh_h.buildTrackProgram(track, activity);
                uh_h.card.setOnClickListener(new VerifyConnectionClickListener(activity) {
                    @Override
                    public void onClickConnected(View v) {
                        Navigation.goToProgram(activity, track.getProgram());
                        eventClickCardPosition(track,position);
                    }
                });
            } else {
                uh_h.buildTrackEpisode(track, activity);
                uh_h.card.setOnClickListener(new VerifyConnectionClickListener(activity) {
                    @Override
                    public void onClickConnected(View v) {
                        Navigation.goToNonEpisode(activity, track.getMedia().getId_cms(), track.getKind(), true);
                        eventClickCardPosition(track,position);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    /**
     * Appends to the items already held, so repeated calls build up the list.
     */
    public void addAll(ArrayList<TrackMedia> tracks) {
        this.tracks.addAll(tracks);
    }

    private class ProfileShowAllViewHolder extends RecyclerView.ViewHolder {
        public final View clickable_view;
        public final ImageView iv_media;
        public final TextView tv_duration;
        public final TextView tv_program;
        public final TextView tv_episode_temp;
        public final TextView tv_episode_title;
        public final ImageButton remove;
        private final ProgressBar progressBar;

        ProfileShowAllViewHolder(View view) {
            super(view);
            clickable_view = view;
            iv_media = (ImageView) view.findViewById(R.id.iv_media);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            tv_program = (TextView) view.findViewById(R.id.tv_program);
            tv_episode_temp = (TextView) view.findViewById(R.id.tv_episode_temp);
            tv_episode_title = (TextView) view.findViewById(R.id.tv_episode_title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.keep_watching_progress_bar);
            remove = (ImageButton) view.findViewById(R.id.ib_remove);
            // The layout's remove button is hidden for every card in this list.
            remove.setVisibility(View.GONE);
        }
    }

    /**
     * If the channel or media is missing, the caught NullPointerException leaves that field as an
     * empty string. program actually carries the media's own title. Position is sent one-based, so
     * adapter position 0 is reported as 1.
     */
    private void eventClickCardPosition(TrackMedia track, int position){
        String channel = "";
        String program = "";

        try{ channel = track.getMedia().getChannel().getTitle(); } catch (NullPointerException e) { }
        try{ program = track.getMedia().getTitle(); }catch(NullPointerException e){ }

        GAHelper.eventClickCardPosition(origin, channel,
                track_title, position + 1, program);
    }


}
