/*
 * Shows the in-app review prompt and forwards its clicks to an AppReviewPresenter, which decides
 * what happens next and calls back through AppReviewViewContract to change the text or hide the
 * prompt. onCreateView inflates the layout, looks up the views, creates the presenter with a
 * click-rate analytics event and an authentication check, and wires the three listeners.
 * onViewCreated then asks the presenter to start, so the presenter exists before it is used. Each
 * text change is wrapped in a fade over the message and both buttons.
 */
package telvelin.globo.com.globosatplay.appreview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authentication.IsAuthenticatedInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRate;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class AppReviewFragment extends Fragment implements AppReviewViewContract {

    /**
     * Fade length in milliseconds, the unit taken by Animation.setDuration.
     */
    private final int ANIMATION_DURATION = 200;
    private TextView text;
    private TextView txtDontShowAnymore;
    private Button btnYes;
    private Button btnNo;
    private AppReviewPresenter presenter;
    /**
     * Root of the inflated layout; hide() sets it to GONE, so the fragment stays attached but
     * shows nothing.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_app_review, container, false);
        text = (TextView) view.findViewById(R.id.text);
        btnYes = (Button) view.findViewById(R.id.yes);
        btnNo = (Button) view.findViewById(R.id.no);
        txtDontShowAnymore = (TextView) view.findViewById(R.id.dont_show_anymore);

        GaClickRate gaClickRate = new GaClickRate(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
        // The presenter keeps the hosting activity from getActivity(), so it has to be created
        // while the fragment is attached, as it is during onCreateView.
        presenter = new AppReviewPresenter(getActivity(), this, IsAuthenticatedInteractorBuilder.create(), gaClickRate);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBtnYesClicked();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBtnNoClicked();
            }
        });
        txtDontShowAnymore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTxtDontShowAnymoreClicked();
            }
        });
        return view;
    }

    /**
     * Runs after onCreateView returns, so every view field and the presenter are already set when
     * the presenter begins its checks.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.onViewCreated();
    }

    @Override
    public void showInitialText() {
        animatedHide();
        text.setText(R.string.appreview_initial_text);
        btnYes.setText("SIM");
        btnNo.setText("NÃO");
        // The don't-show-anymore link appears only with the first question; both follow-up states
        // set it to GONE.
        txtDontShowAnymore.setVisibility(View.VISIBLE);
        animatedShow();
    }

    @Override
    public void showTextAfterYes() {
        animatedHide();
        text.setText("Que tal avaliar a gente na Play Store?");
        btnYes.setText("CLARO QUE SIM!");
        btnNo.setText("NÃO, OBRIGADO");
        txtDontShowAnymore.setVisibility(View.GONE);
        animatedShow();
    }

    @Override
    public void showTextAfterNo() {
        animatedHide();
        text.setText("Pode nos contar o que aconteceu?");
        btnYes.setText("CLARO QUE SIM!");
        btnNo.setText("NÃO, OBRIGADO");
        txtDontShowAnymore.setVisibility(View.GONE);
        animatedShow();
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * One animation object is started on all three views so they fade together; the don't-show
     * link is not animated.
     */
    private void animatedShow() {
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(ANIMATION_DURATION);
        text.startAnimation(anim);
        btnYes.startAnimation(anim);
        btnNo.startAnimation(anim);
    }

    private void animatedHide() {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(ANIMATION_DURATION);
        text.startAnimation(anim);
        btnYes.startAnimation(anim);
        btnNo.startAnimation(anim);
    }
}
