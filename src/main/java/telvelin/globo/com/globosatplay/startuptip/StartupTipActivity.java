/*
 * Acts as the StartupTipView for StartupTipPresenter: button clicks go to the presenter, which
 * calls back finish, satisfied by the inherited Activity method, and goToBandwidthControlSettings,
 * which opens that screen through Navigation.
 */
package telvelin.globo.com.globosatplay.startuptip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;

/**
 * Shows the startup tip. Both of its buttons close the screen and mark the tip as seen; adjust now
 * first opens the video-quality settings.
 */
public class StartupTipActivity extends AppCompatActivity implements StartupTipView {

    private StartupTipPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The findViewById calls below need this layout already set, or they return null.
        setContentView(R.layout.activity_startup_tip);

        // The listeners read mPresenter only when clicked, which happens after onCreate has
        // returned, so assigning it at the end of this method still comes in time.
        findViewById(R.id.adjust_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onClickButton();
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onClickClose();
            }
        });

        mPresenter = new StartupTipPresenter(this, SetSeenStartupTipInteractorBuilder.create(this));
    }

    @Override
    public void goToBandwidthControlSettings() {
        Navigation.goToBandwidthControlSettings(this);
    }
}
