package telvelin.globo.com.globosatplay.splash;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telvelin.globo.com.globosatplay.R;

public class StaticSplashFragment extends Fragment {

    /**
     * Delay in milliseconds before the splash ends. 2000 ms is two seconds.
     */
    public static final int SPLASH_DURATION = 2000;
    private SplashInterface mListener;

    public static StaticSplashFragment newInstance() {
     return  new StaticSplashFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_static_splash, container, false);
    }

    private final Handler mHandler = new Handler();
    private final Runnable mFinish = new Runnable() {
        @Override public void run() {
            if (mListener != null) mListener.onSplashFinished();
        }
    };

    @Override public void onResume() {
        super.onResume();
        // This is posted on every resume and removed on pause, so the two-second wait starts over
        // when the fragment returns to the foreground. The null check skips the callback if the
        // fragment was detached in the meantime.
        mHandler.postDelayed(mFinish, SPLASH_DURATION);
    }

    @Override public void onPause() {
        mHandler.removeCallbacks(mFinish);
        super.onPause();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SplashInterface. Attaching to any other context fails right
        // away.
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
