/*
 * Plays the bundled splash video and tells the host activity when playback completes. onAttach
 * stores the host as the listener or throws if it does not implement SplashInterface, onCreateView
 * sizes the video on tablets, points it at the raw resource and starts it, and onDetach clears the
 * listener.
 */
package telvelin.globo.com.globosatplay.splash;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class VideoSplashFragment extends Fragment {

    private static final double VIDEO_PROPORTION = 1.13;
    private SplashInterface mListener;

    public static VideoSplashFragment newInstance() {
        return  new VideoSplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_splash, container, false);
        VideoView videoView = view.findViewById(R.id.videoView);
        // On tablets the video gets a fixed centred box: height is 70% of the real screen height
        // and width 1.13 times that, each truncated to int, so a 2000-pixel screen gives height
        // 1400 and width about 1582. Phones keep the layout's own size.
        if (DeviceUtils.isTablet(getActivity())) {
            int width, height;
            height = (int) (DeviceUtils.getRealScreenHeight(getActivity()) * 0.7);
            width = (int) (height * VIDEO_PROPORTION);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(lp);
        }
        // An android.resource URI made of the package name and the resource id lets VideoView read
        // the raw file from the app package.
        String url = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.splash_video;
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) {
                mListener.onSplashFinished();
            }
        });
        videoView.start();
        return view;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof SplashInterface) {
            mListener = (SplashInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SplashInterface");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
