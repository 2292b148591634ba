/*
 * Two toggle buttons that add or remove one media item from the user's watch-later and favorites
 * lists. The host calls build after the view exists, which stores the media and tints each button
 * by whether the item is already in the matching list; until then clicks do nothing. Each click
 * checks authentication first. Signed-in users toggle the list entry, and others go through login,
 * whose result is passed to the host context, which must implement LoginListener. Additions and
 * removals are also reported to analytics.
 */
package telvelin.globo.com.globosatplay.refactor.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authentication.AuthPresenter;
import telvelin.globo.com.globosatplay.authentication.AuthPresenterBuilder;
import telvelin.globo.com.globosatplay.authentication.IsAuthenticatedInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LoginInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromFavoriteList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromWatchLaterList;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.interfaces.LoginListener;

public class UXFragment extends Fragment {
    /**
     * Tint for a button whose list contains the media; build overwrites this blue default.
     */
    private int selectedColor = Color.BLUE;
    /**
     * Multiplying by white leaves the icon's own colors unchanged, so this tint gives the
     * untoggled look.
     */
    private int defaultColor = Color.WHITE;
    private ImageView assistir, favoritar;
    /**
     * Set only by build and null until then, which is why both click handlers check it first.
     */
    private Media media;

    private AuthPresenter authPresenter;

    private LoginListener loginListener;

    private GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList;
    private GaClickRemoveFromWatchLaterList mGaClickRemoveFromWatchLaterList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ux, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons exist only after this method runs, so build must not be called earlier or it
        // works on null views.
        assistir = (ImageView) view.findViewById(R.id.assistir);
        favoritar = (ImageView) view.findViewById(R.id.favoritar);

        authPresenter = AuthPresenterBuilder.create(getActivity());

        // A fresh authentication check runs on every tap. The authenticated branch toggles watch
        // later, and the other starts login without applying the toggle.
        assistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (media != null) {
                   IsAuthenticatedInteractorBuilder.create().execute(new IsAuthenticatedCallback() {
                       @Override
                       public void isAuthenticated() {
                           onClickWatchLater();
                       }

                       @Override
                       public void notAuthenticated() {
                           doLogin();
                       }
                   });
                }
            }
        });

        // Same flow as the watch-later button, but for favorites.
        favoritar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (media != null) {
                    IsAuthenticatedInteractorBuilder.create().execute(new IsAuthenticatedCallback() {
                        @Override
                        public void isAuthenticated() {
                            onClickFavorite();
                        }

                        @Override
                        public void notAuthenticated() {
                            doLogin();
                        }
                    });
                }
            }
        });

        // Analytics interactors used only for removals; additions are reported through GAHelper
        // inside the click methods.
        mGaClickRemoveFromFavoriteList = new GaClickRemoveFromFavoriteList(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
        mGaClickRemoveFromWatchLaterList = new GaClickRemoveFromWatchLaterList(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());

        // The host context must implement LoginListener
        try {
            // The cast failure is rethrown with a message naming the context, so a host without
            // the interface fails as soon as the view is created instead of at the first login.
            loginListener = (LoginListener) getContext();
        } catch (ClassCastException e) {
            throw new ClassCastException(getContext().toString() + " must implement LoginListener");
        }
    }

    /**
     * Toggles the favorite for the current media. If uxManager already holds it, a confirmation
     * dialog appears: the positive button removes it, resets the tint and shows a toast, and the
     * negative button does nothing. Otherwise the item is stored at once, tinted with
     * selectedColor and reported. The analytics fields are gathered first, whichever branch runs.
     */
    private void onClickFavorite() {
        MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(media);

        // Categories are joined with "-", so ["a", "b"] gives "a-b"; a null list leaves the empty
        // string.
        String current_categories = "";

        ArrayList<String> mCategories = media.getCategories();

        if (mCategories != null) {
            current_categories = TextUtils.join("-", media.getCategories());
        }

        String program = "";

        // Any exception while reading the program slug or the season number, such as a missing
        // program or season, keeps the default "" or 0 instead of aborting the toggle.
        try {
            program = media.getProgram().getSlug();
        } catch (Exception e) {
        }

        int season = 0;

        try {
            season = media.getSeason().getNumber();
        } catch (Exception e) {
        }

        if (CustomApplication.getInstance().uxManager.getUserWatchFavoriteById(media.getId_globo_videos()) != null) {
            AlertUtils.removeFromListAlert(getActivity(), media.getTitle(), "Favoritos", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CustomApplication.getInstance().uxManager.deleteUserWatchFavoriteById(media.getId_globo_videos());

                    favoritar.setColorFilter(new PorterDuffColorFilter(defaultColor, PorterDuff.Mode.MULTIPLY));

                    AlertUtils.removedFromListToast(getContext(), "Favoritos");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            mGaClickRemoveFromFavoriteList.sendEvent(mediaEntity, "vod");
        } else {
            CustomApplication.getInstance().uxManager.putUserWatchFavoriteById(media.getId_globo_videos());

            favoritar.setColorFilter(new PorterDuffColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY));

            // The channel's title and slug are read without a guard, so the add path needs
            // media.getChannel() to be non-null.
            GAHelper.eventAddListFavoriteGsat(
                    media.getChannel().getTitle(),
                    false,
                    media.getId_globo_videos(),
                    !media.isBlocked(),
                    media.getChannel().getSlug(),
                    current_categories,
                    program,
                    season,
                    media.getNumber(),
                    media.getTitle()
            );

            AlertUtils.addToListToast(getActivity(), "Favoritos");
        }
    }

    /**
     * Same toggle as onClickFavorite, applied to the watch-later list with its own uxManager
     * calls, button and analytics event.
     */
    private void onClickWatchLater() {
        MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(media);

        String current_categories = "";

        ArrayList<String> mCategories = media.getCategories();

        if (mCategories != null) {
            current_categories = TextUtils.join("-", media.getCategories());
        }

        String program = "";

        try {
            program = media.getProgram().getSlug();
        } catch (Exception e) {
        }

        int season = 0;

        try {
            season = media.getSeason().getNumber();
        } catch (Exception e) {
        }

        if (CustomApplication.getInstance().uxManager.getUserWatchLaterById(media.getId_globo_videos()) != null) {
            AlertUtils.removeFromListAlert(getActivity(), media.getTitle(), "Assistir mais tarde", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CustomApplication.getInstance().uxManager.deleteUserWatchLaterById(media.getId_globo_videos());

                    assistir.setColorFilter(new PorterDuffColorFilter(defaultColor, PorterDuff.Mode.MULTIPLY));

                    AlertUtils.removedFromListToast(getActivity(), "Assistir mais tarde");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            mGaClickRemoveFromWatchLaterList.sendEvent(mediaEntity, "vod");
        } else {
            CustomApplication.getInstance().uxManager.putUserWatchLaterById(media.getId_globo_videos());

            assistir.setColorFilter(new PorterDuffColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY));

            GAHelper.eventAddListWatchLaterGsat(
                    media.getChannel().getTitle(),
                    false,
                    media.getId_globo_videos(),
                    !media.isBlocked(),
                    media.getChannel().getSlug(),
                    current_categories,
                    program,
                    season,
                    media.getNumber(),
                    media.getTitle()
            );

            AlertUtils.addToListToast(getActivity(), "Assistir mais tarde");
        }
    }

    private void doLogin() {
        // Free-trial mode is on when the application holds a non-null, non-empty fbTrials list.
        boolean isFreeTrial = CustomApplication.getInstance().fbTrials != null && CustomApplication.getInstance().fbTrials.size() > 0;

        LoginInteractorBuilder.create().execute(isFreeTrial, new LoginCallback() {
            @Override
            public void onLoginSuccess(AccountEntity accountEntity) {
                // On success the account is handed to the host through LoginListener. A failed
                // login is ignored, and the tapped action is not repeated after login.
                loginListener.didLogin(accountEntity);
            }

            @Override
            public void onLoginFailure() {}
        });
    }

    /**
     * Must be called after onViewCreated and with a non-null media. Stores the color and item,
     * then tints each button on its own: watch later and favorite are looked up separately by the
     * item's id, so either, both or neither can show as selected. Calling it again with another
     * media re-tints both buttons.
     */
    public void build(int selectedColor, Media media) {
        this.selectedColor = selectedColor;
        this.media = media;

        if (CustomApplication.getInstance().uxManager.getUserWatchLaterById(media.getId_globo_videos()) != null) {
            assistir.setColorFilter(new PorterDuffColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY));
        } else {
            assistir.setColorFilter(new PorterDuffColorFilter(defaultColor, PorterDuff.Mode.MULTIPLY));
        }

        if (CustomApplication.getInstance().uxManager.getUserWatchFavoriteById(media.getId_globo_videos()) != null) {
            favoritar.setColorFilter(new PorterDuffColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY));

        } else {
            favoritar.setColorFilter(new PorterDuffColorFilter(defaultColor, PorterDuff.Mode.MULTIPLY));
        }
    }
}
