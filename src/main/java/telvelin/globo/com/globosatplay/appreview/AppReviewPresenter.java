/*
 * Drives the review prompt as a small state machine. onViewCreated first checks authentication;
 * for an authenticated user it reads the installed version name, creates the AppReviewRepository
 * and lets AppReviewShouldShowInteractor choose between showing the first question and hiding the
 * prompt, while every other outcome hides it. The first yes or no click moves from INITIAL to
 * POSITIVE or NEGATIVE and swaps the text; the second click hides the prompt, may open the store
 * or the error report, updates the stored review state through interactors and logs a click-rate
 * event. The stage, repository and version fields are shared by the click handlers.
 */
package telvelin.globo.com.globosatplay.appreview;

import android.app.Activity;
import android.content.pm.PackageManager;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.appreview.AppReviewRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRate;
import telvelin.globo.com.globosatplay.domain.appreview.AppReviewResetCountInteractor;
import telvelin.globo.com.globosatplay.domain.appreview.AppReviewSaveVersionInteractor;
import telvelin.globo.com.globosatplay.domain.appreview.AppReviewSetForNextUpdateInteractor;
import telvelin.globo.com.globosatplay.domain.appreview.AppReviewShouldShowCallback;
import telvelin.globo.com.globosatplay.domain.appreview.AppReviewShouldShowInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedCallback;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

class AppReviewPresenter {

    private final Activity context;
    private final AppReviewViewContract view;
    /**
     * currentVersion and repository are assigned only inside the authenticated branch of
     * onViewCreated; the click handlers pass them to interactors and rely on that branch having
     * run.
     */
    private String currentVersion;
    private AppReviewRepository repository;
    private IsAuthenticatedInteractor isAuthenticated;
    private GaClickRate gaClickRate;
    /**
     * Channel label read from resources once and sent as the first argument of every click-rate
     * event.
     */
    private String gaChannel;

    private Stage stage = Stage.INITIAL;


    AppReviewPresenter(Activity context, AppReviewViewContract view, IsAuthenticatedInteractor isAuthenticated, GaClickRate gaClickRate) {
        this.context = context;
        this.view = view;
        this.isAuthenticated = isAuthenticated;
        this.gaClickRate = gaClickRate;
        this.gaChannel = context.getResources().getString(R.string.ga_channel);
    }

    public void onViewCreated() {
        isAuthenticated.execute(new IsAuthenticatedCallback() {
            @Override
            public void isAuthenticated() {
                try {
                    // Version name of the installed package; if the package cannot be found, the
                    // catch below hides the prompt instead of showing it.
                    currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    repository = new AppReviewRepository(context);
                    new AppReviewShouldShowInteractor(currentVersion,
                            repository,
                            ThreadExecutor.getInstance(),
                            UIThread.getInstance()).execute(new AppReviewShouldShowCallback() {
                        @Override
                        public void show() {
                            view.showInitialText();
                        }

                        @Override
                        public void dontShow() {
                            view.hide();
                        }
                    });
                } catch (PackageManager.NameNotFoundException e) {
                    view.hide();
                    e.printStackTrace();
                }
            }

            @Override
            public void notAuthenticated() {
                view.hide();
            }
        });

    }


    void onBtnYesClicked() {
        // Example: yes in INITIAL only changes the text and sets POSITIVE; a second yes then opens
        // the store, marks the prompt for the next update, saves this version and logs satisfeito
        // with sim.
        switch (stage) {
            case INITIAL:
                view.showTextAfterYes();
                stage = Stage.POSITIVE;
                break;
            case POSITIVE:
                view.hide();
                Navigation.goToPlayStore(context);
                new AppReviewSetForNextUpdateInteractor(repository, ThreadExecutor.getInstance(), UIThread.getInstance()).execute();
                new AppReviewSaveVersionInteractor(currentVersion, repository, ThreadExecutor.getInstance(), UIThread.getInstance()).execute();
                gaClickRate.execute(gaChannel, "satisfeito", "sim");
                break;
            case NEGATIVE:
                view.hide();
                Navigation.goToReportError(context);
                new AppReviewResetCountInteractor(repository, ThreadExecutor.getInstance(), UIThread.getInstance()).execute();
                gaClickRate.execute(gaChannel, "insatisfeito", "sim");
                break;
        }
    }

    /**
     * A first no switches to the negative question; a no after that hides the prompt, resets the
     * stored count and logs the mood, satisfeito or insatisfeito, with nao.
     */
    void onBtnNoClicked() {
        switch (stage) {
            case INITIAL:
                view.showTextAfterNo();
                stage = Stage.NEGATIVE;
                break;
            case POSITIVE:
                view.hide();
                new AppReviewResetCountInteractor(repository, ThreadExecutor.getInstance(), UIThread.getInstance()).execute();
                gaClickRate.execute(gaChannel, "satisfeito", "nao");
                break;
            case NEGATIVE:
                view.hide();
                new AppReviewResetCountInteractor(repository, ThreadExecutor.getInstance(), UIThread.getInstance()).execute();
                gaClickRate.execute(gaChannel, "insatisfeito", "nao");
                break;
        }
    }

    /**
     * Same persistence as a confirmed store visit, marking the next update and saving the current
     * version, but without opening the store or logging a click.
     */
    void onTxtDontShowAnymoreClicked() {
        view.hide();
        new AppReviewSetForNextUpdateInteractor(repository, ThreadExecutor.getInstance(), UIThread.getInstance()).execute();
        new AppReviewSaveVersionInteractor(currentVersion, repository, ThreadExecutor.getInstance(), UIThread.getInstance()).execute();
    }

    private enum Stage {
        INITIAL,
        POSITIVE,
        NEGATIVE
    }
}
