/*
 * Bottom sheet with four fixed choices: original or dubbed audio, and subtitles on or off.
 * onCreateView inflates the layout and gives each of the four views a click handler. A tap reports
 * the matching choice to the listener stored by updateAudioSubtitle, then dismisses the sheet. The
 * sheet keeps no selection state of its own.
 */
package telvelin.globo.com.globosatplay.chromecast.track;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telvelin.globo.com.globosatplay.R;

/**
 * Audio (original or dubbed) and subtitle (on or off) picker of the cast expanded controls; each
 * choice goes to the TrackChangeListener and closes the sheet.
 */
public class TrackBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * May stay null, in which case a tap only closes the sheet.
     */
    private TrackChangeListener mListener;

    /**
     * Only stores the listener; no track changes here.
     */
    public void updateAudioSubtitle(TrackChangeListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment adds the returned view to its dialog
        // itself.
        View view = inflater.inflate(R.layout.fragment_track_bottom_sheet, container, false);
        view.findViewById(R.id.track_audio_original).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the view was created still
                // receives the choice.
                if (mListener != null) mListener.onAudioOriginal();
                dismiss();
            }
        });
        view.findViewById(R.id.track_audio_dubbed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onAudioDubbed();
                dismiss();
            }
        });
        view.findViewById(R.id.track_subtitle_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onSubtitleOn();
                dismiss();
            }
        });
        view.findViewById(R.id.track_subtitle_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onSubtitleOff();
                dismiss();
            }
        });
        return view;
    }
}
