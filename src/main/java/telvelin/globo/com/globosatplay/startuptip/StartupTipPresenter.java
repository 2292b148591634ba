package telvelin.globo.com.globosatplay.startuptip;

import telvelin.globo.com.globosatplay.domain.startuptip.SetSeenStartupTipInteractor;

class StartupTipPresenter {

    private final StartupTipView view;
    private final SetSeenStartupTipInteractor setStartupTip;

    StartupTipPresenter(StartupTipView view, SetSeenStartupTipInteractor setStartupTip) {
        this.view = view;
        this.setStartupTip = setStartupTip;
    }

    /**
     * Adjust now: open the video-quality settings, close the screen, then record the tip as seen.
     */
    void onClickButton() {
        view.goToBandwidthControlSettings();
        view.finish();
        setStartupTip.execute();
    }

    void onClickClose() {
        view.finish();
        setStartupTip.execute();
    }
}
