/*
 * Fills an episode details panel from a Media passed to build, which must run after onCreateView
 * has looked up the views. It sets the program line, title, description, metadata text, rating
 * icon and descriptors. It also passes the channel colour to a child UXFragment and loads a
 * sponsor child fragment for the program. Most optional steps swallow their own exceptions so the
 * remaining fields are still filled. The sponsor fragment can ask to be removed through the
 * RemovalListener callback.
 */
package telvelin.globo.com.globosatplay.refactor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.publicity.sponsor.SponsorFragment;
import telvelin.globo.com.globosatplay.refactor.Utils.ContentRatingUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;

public class EpisodeMetadataSmartFragment extends Fragment implements SponsorFragment.RemovalListener {

    private final static String SPONSOR_FRAGMENT_TAG = "SPONSOR_FRAGMENT_TAG";

    private TextView episode_program_title;
    private TextView episode_title;
    private TextView episode_description;
    private ImageView episode_content_rating;
    private TextView episode_content_rating_descriptors;
    private TextView episode_metadata;
    private UXFragment uxfragment;

    public EpisodeMetadataSmartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View mainView = inflater.inflate(R.layout.fragment_episode_metadata, container, false);

        episode_program_title = (TextView) mainView.findViewById(R.id.episode_program_title);
        episode_title = (TextView) mainView.findViewById(R.id.title);
        episode_description = (TextView) mainView.findViewById(R.id.description);
        episode_content_rating = (ImageView) mainView.findViewById(R.id.content_rating);
        episode_content_rating_descriptors = (TextView) mainView.findViewById(R.id.contentRatingDescriptors);
        episode_metadata = (TextView) mainView.findViewById(R.id.metadata);
        // UXFragment is declared inside this fragment's layout, so it is found through the child
        // fragment manager.
        uxfragment = (UXFragment) getChildFragmentManager().findFragmentById(R.id.uxfragment);

        return mainView;
    }

    public void build(Media media) {

        try {
            MediaKind mediaKind = MediaKind.getKind(media.getKind());

            // Only episodes fill the program-title line, while other kinds leave it untouched. Any
            // exception, such as an unrecognised kind, hides that line instead.
            switch (mediaKind) {
                case EPISODES:
                    MediaUtils.getDataSeason(media, episode_program_title);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            episode_program_title.setVisibility(View.GONE);
        }

        episode_title.setText(media.getTitle());
        episode_description.setText(media.getDescription());

        try {
            // If building the metadata text fails, the view keeps its previous text.
            episode_metadata.setText(MediaUtils.getData(media));
        } catch (Exception e) {

        }

        try {
            // The rating is mapped to a drawable resource id; on failure the previous image stays.
            episode_content_rating.setImageDrawable(getResources().getDrawable(ContentRatingUtils.getDrawable(media.getContent_rating())));
        } catch (Exception e) {

        }

        String description = ContentRatingUtils.getContentRatingDescriptors(media.getContent_rating_description());
        episode_content_rating_descriptors.setText(description);

        try {
            // Color.parseColor throws on a malformed or missing colour string, and in that case
            // the UX child is not built.
            uxfragment.build(Color.parseColor(media.getChannel().getColor()), media);
        } catch (Exception e) {

        }

        // The sponsor fragment needs a program to pick its ad unit, so it is skipped without one.
        if (media.getProgram() != null)
            buildSponsorship(media.getProgram());

    }

    private void buildSponsorship(Program program) {

        // The child fragment manager is unusable when the fragment is not added.
        if (!isAdded()) {
            return;
        }

        Fragment sponsorFragment =
                SponsorFragment.newInstance(DfpUtils.getAdUnitFromProgram(program));

        // Replacing under a fixed tag keeps at most one sponsor fragment and lets
        // onRemoveSponsorFragment find it. commitAllowingStateLoss lets the commit go through even
        // after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.sponsor_ad, sponsorFragment, SPONSOR_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onRemoveSponsorFragment() {
        try {
            if (!isAdded()) {
                return;
            }

            Fragment sponsorFragment =
                    getChildFragmentManager().findFragmentByTag(SPONSOR_FRAGMENT_TAG);

            // Skips removal while this fragment is itself being removed, and only removes a
            // sponsor that is still added. Any IllegalStateException from the transaction is
            // printed instead of propagated.
            if (!isRemoving() && isAdded()) {
                if (null != sponsorFragment && sponsorFragment.isAdded())
                    getChildFragmentManager().beginTransaction()
                            .remove(sponsorFragment)
                            .commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
