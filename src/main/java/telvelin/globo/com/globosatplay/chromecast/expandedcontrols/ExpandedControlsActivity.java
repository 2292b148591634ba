/*
 * Full-screen expanded cast controller that adds an audio and subtitle picker button. It reads the
 * track lists as JSON from AudioSubtitleSharedPreferences, enables the first controller button
 * when either list has entries, and opens a bottom sheet that reports choices through
 * TrackChangeListener. Each choice marks Portuguese or non-Portuguese tracks as selected, sends
 * each newly selected track to the receiver on the player namespace, and saves the list again.
 * PlayerCastController reaches the live instance through INSTANCE to reload the tracks whenever
 * the receiver reports them.
 */
package telvelin.globo.com.globosatplay.chromecast.expandedcontrols;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.chromecast.track.AudioSubtitleSharedPreferences;
import telvelin.globo.com.globosatplay.chromecast.track.TrackBottomSheetDialogFragment;
import telvelin.globo.com.globosatplay.chromecast.track.TrackChangeListener;
import telvelin.globo.com.globosatplay.chromecast.track.TrackModel;
import telvelin.globo.com.globosatplay.chromecast.track.TrackRequestModel;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class ExpandedControlsActivity extends ExpandedControllerActivity implements TrackChangeListener {

    private List<TrackModel> subtitles = new ArrayList<>();
    private List<TrackModel> audios = new ArrayList<>();
    /**
     * Created in setAudioAndSubtitle; the track callbacks reuse it for saving, so they rely on
     * onCreate having run.
     */
    private Gson gson;
    private AudioSubtitleSharedPreferences audioSubtitleSharedPreferences;
    /**
     * One sheet per activity, reused on every tap; each reload hands it this activity through
     * updateAudioSubtitle.
     */
    private TrackBottomSheetDialogFragment bottomSheetDialogFragment = new TrackBottomSheetDialogFragment();

    /**
     * Assigned in onCreate and cleared in onDestroy; PlayerCastController refreshes tracks through it
     * when the receiver reports them.
     */
    public static ExpandedControlsActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DeviceUtils.setScreenOrientation(this);

        audioSubtitleSharedPreferences = new AudioSubtitleSharedPreferences(this);
        // Must follow the preferences assignment above, because setAudioAndSubtitle reads from it
        // first.
        setAudioAndSubtitle();

        // Published only after the tracks are loaded, so a refresh from PlayerCastController finds
        // the preferences already set.
        INSTANCE = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer instance created before this one is
        // destroyed stays reachable.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }

    public void setAudioAndSubtitle() {
        String audioString = audioSubtitleSharedPreferences.getAudio();
        String subtitleString = audioSubtitleSharedPreferences.getSubtitle();
        // Anonymous TypeToken subclasses capture List<TrackModel>, so Gson builds TrackModel
        // objects rather than generic maps.
        TypeToken audioType = new TypeToken<List<TrackModel>>() {
        };
        TypeToken subtitleType = new TypeToken<List<TrackModel>>() {
        };

        gson = new Gson();

        // An empty stored string leaves the field holding its current list, so a reload after the
        // preferences are cleared does not empty it.
        if (!audioString.isEmpty()) {
            audios = gson.fromJson(audioString, audioType.getType());
        }

        if (!subtitleString.isEmpty()) {
            subtitles = gson.fromJson(subtitleString, subtitleType.getType());
        }

        // Slot 0 of the expanded controller's button row becomes the track picker; its image is
        // reset to the disabled icon before the enabled state is decided.
        ImageView button = getButtonImageViewAt(0);
        button.setPadding(6, 6, 6, 6);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(R.drawable.ic_subtitles_white_disable_24dp);
        // Either list having entries is enough, for example two audio tracks and no subtitles.
        if (audios.size() > 0 || subtitles.size() > 0) {
            button.setImageResource(R.drawable.ic_subtitles_white_24dp);
            button.setEnabled(true);
            button.setClickable(true);
            // Each reload sets a new click listener over the old one, but every listener opens the
            // same shared sheet.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), "TrackBottomSheetDialogFragment");
                }
            });
        } else {
            button.setImageResource(R.drawable.ic_subtitles_white_disable_24dp);
            button.setEnabled(false);
            button.setClickable(false);
        }

        // Runs in both branches, so the shared sheet receives this activity after every reload,
        // even while the button is disabled.
        bottomSheetDialogFragment.updateAudioSubtitle(this);
    }

    /**
     * Wraps the track in an AUDIO_CHANGED request and sends it as JSON on the namespace
     * PlayerCastController listens on.
     */
    private void sendSelectedAudio(TrackModel audioSelected) {
        TrackRequestModel trackRequestModel = new TrackRequestModel("AUDIO_CHANGED", audioSelected);
        CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession()
                .sendMessage("urn:x-cast:wm.player", new Gson().toJson(trackRequestModel));
    }

    /**
     * Same as sendSelectedAudio, but tagged SUBTITLE_CHANGED.
     */
    private void sendSelectedSubtitle(TrackModel subtitleSelected) {
        TrackRequestModel trackRequestModel = new TrackRequestModel("SUBTITLE_CHANGED", subtitleSelected);
        CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession()
                .sendMessage("urn:x-cast:wm.player", new Gson().toJson(trackRequestModel));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cast menu is inflated after the superclass menu and its route item is bound to the
        // cast button; returning true lets the menu show.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_cast, menu);
        CastController.setUpButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    @Override
    public void onAudioDubbed() {
        // A track counts as Portuguese when its language contains "pt" or "por". Each such track
        // is selected and sent, and all others are deselected; with tracks en and pt-BR, only
        // pt-BR is sent.
        for (TrackModel trackModel : audios) {
            if (trackModel.language.contains("pt") || trackModel.language.contains("por")) {
                trackModel.isSelected = true;
                sendSelectedAudio(trackModel);
            } else {
                trackModel.isSelected = false;
            }
        }

        // Saving the whole list keeps the selection for the next setAudioAndSubtitle reload.
        audioSubtitleSharedPreferences.saveAudio(gson.toJson(audios));
    }

    @Override
    public void onAudioOriginal() {
        // Inverse of onAudioDubbed: every non-Portuguese track is selected and sent, so with en,
        // es and pt, both en and es are sent in list order.
        for (TrackModel trackModel : audios) {
            if (trackModel.language.contains("pt") || trackModel.language.contains("por")) {
                trackModel.isSelected = false;
            } else {
                trackModel.isSelected = true;
                sendSelectedAudio(trackModel);
            }
        }

        audioSubtitleSharedPreferences.saveAudio(gson.toJson(audios));
    }

    @Override
    public void onSubtitleOn() {
        // Same language test as for audio, applied to subtitles: Portuguese ones are turned on and
        // sent.
        for (TrackModel trackModel : subtitles) {
            if (trackModel.language.contains("pt") || trackModel.language.contains("por")) {
                trackModel.isSelected = true;
                sendSelectedSubtitle(trackModel);
            } else {
                trackModel.isSelected = false;
            }
        }

        audioSubtitleSharedPreferences.saveSubtitle(gson.toJson(subtitles));
    }

    @Override
    public void onSubtitleOff() {
        // Subtitles are switched off by selecting and sending every non-Portuguese subtitle track.
        // With no such track nothing is sent, but the deselection is still saved.
        for (TrackModel trackModel : subtitles) {
            if (trackModel.language.contains("pt") || trackModel.language.contains("por")) {
                trackModel.isSelected = false;
            } else {
                trackModel.isSelected = true;
                sendSelectedSubtitle(trackModel);
            }
        }

        audioSubtitleSharedPreferences.saveSubtitle(gson.toJson(subtitles));
    }
}
