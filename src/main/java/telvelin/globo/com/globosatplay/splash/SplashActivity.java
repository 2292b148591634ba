/*
 * Hosts the splash screen: onCreate puts either a static or a video splash fragment into the
 * layout, chosen by a boolean resource, and that fragment later calls onSplashFinished, which
 * opens the dispatch screen and closes this activity.
 */
package telvelin.globo.com.globosatplay.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;

public class SplashActivity extends BaseActivity implements SplashInterface {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        Fragment fragment;
        if (getResources().getBoolean(R.bool.is_splash_static)) {
          fragment = StaticSplashFragment.newInstance();
        } else {
            fragment = VideoSplashFragment.newInstance();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second splash.
        if (savedInstanceState == null) {
                 fragmentManager.beginTransaction()
                         .add(R.id.splash_layout, fragment)
                         .commit();
        }
    }

    @Override public void onSplashFinished() {
      Navigation.goToDispatch(this);
        finish();
    }
}
