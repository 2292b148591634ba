/*
 * Drives the side menu: it loads the regular and premium channel lists into the view and tracks
 * whether the screen behind the menu is the start screen or a channel. Each tap closes the menu,
 * then navigates and sends an analytics event. The presenter also keeps the signed-in profile in
 * the header up to date. onCreateView fills mChannels and mPremiumChannels asynchronously, and the
 * tap handlers read those lists by index. setUp must run before the tap and back handlers, because
 * mIsHome and mChannelId decide where they go. Login and account lookup come from AuthPresenter,
 * and mProfileEntity records the result and decides whether the header opens the profile or starts
 * a login.
 */
package telvelin.globo.com.globosatplay.menu;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import java.util.List;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelsViewModelMapper;
import telvelin.globo.com.globosatplay.authentication.AuthPresenter;
import telvelin.globo.com.globosatplay.domain.analytics.dimension.GACustomDimensionInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickMenuInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaLoginInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenMenuInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.ProfileEntity;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.IsFirstLoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.SetFirstLoginIteractor;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.logout.LogoutInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelCallback;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.GetPremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.GetPremiumChannelProductCallback;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsInteractor;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsInteractor;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.PremiumChannelEntity;
import telvelin.globo.com.globosatplay.domain.notification.association.associateuser.AssociateUserNotificationInteractor;

class MenuPresenter extends AuthPresenter implements SubscribeEventChannelCallback {
    private final GetChannelsInteractor mChannelsInteractor;
    private final GetPremiumChannelsInteractor mChannelsPremiumInteractor;
    private final GaClickMenuInteractor mGaClickMenuInteractor;
    private final GaScreenMenuInteractor mGaScreenMenuInteractor;
    private final GaLoginInteractor mGaLoginInteractor;
    private final GaEventGeralInteractor mGaEventGeralInteractor;
    private final MenuView mView;
    /**
     * Filled by the channels callback in onCreateView; the index given to onClickChannel is taken
     * as a position in this list, and a tap before it loads is caught there.
     */
    List<ChannelEntity> mChannels;
    /**
     * Non-null means a signed-in user. It is set by login or account lookup, cleared when either
     * fails, and read by onClickHeader to choose between the profile and a login.
     */
    ProfileEntity mProfileEntity;
    /**
     * Sent with each click, login and event analytics call this presenter makes.
     */
    private final String mGaChannel;
    /**
     * Labels sent as the action of menu click analytics; CHANNEL is paired with the tapped
     * channel's title.
     */
    private static final String HOME = "INÍCIO";
    private static final String CHANNEL = "CANAIS";
    private static final String SETTINGS = "CONFIGURAÇÕES";
    private static final String REPORT_ERROR = "AJUDE-NOS A MELHORAR";
    /**
     * Channel matching the current flavor, resolved when the channel list loads; it stays null on
     * the gloob flavor or before loading, so goToStart may receive null.
     */
    private ChannelEntity mHomeChannel;
    /**
     * Both are set by setUp: whether the start screen is showing, and which channel is showing
     * (nullable).
     */
    private boolean mIsHome;
    private Integer mChannelId;
    /**
     * Events currently listed in the menu, keyed by event id; onUpdateEvent reconciles it with
     * fresh data, and onClickEvent looks events up by the same id.
     */
    private SparseArray<EventEntity> mEventList = new SparseArray<>();
    private final GetPremiumChannelProduct getPremiumChannelProduct;
    /**
     * Filled by the premium channels callback and read by index in onClickPremiumChannel.
     */
    private List<PremiumChannelEntity> mPremiumChannels;

    MenuPresenter(MenuView view, GetChannelsInteractor channelsInteractor,
            GetPremiumChannelProduct getPremiumChannelProduct,
            GetPremiumChannelsInteractor channelsPremiumInteractor,
            GaClickMenuInteractor gaClickMenuInteractor,
            GaScreenMenuInteractor gaScreenMenuInteractor, String gaChannel,
            GetAccountInteractor getAccountInteractor, GaLoginInteractor gaLoginInteractor,
            GaEventGeralInteractor gaEventGeralInteractor, LoginInteractor loginInteractor,
            FbEventLoginStatusInteractor fbEventLoginStatusInteractor,
            FbEventFirstAccessInteractor fbEventFirstAccessInteractor,
            CheckSSOInteractor checkSSOInteractor, LogoutInteractor logoutInteractor,
            AssociateUserNotificationInteractor associateUserNotificationInteractor,
            GACustomDimensionInteractor gaCustomDimensionInteractor,
            IsFirstLoginInteractor isFirstLoginInteractor,
            SetFirstLoginIteractor setFirstLoginIteractor, Activity activity) {

        // Authentication collaborators go to AuthPresenter, which supplies the login method and
        // the getAccountInteractor field used below.
        super(loginInteractor, fbEventLoginStatusInteractor, fbEventFirstAccessInteractor,
                checkSSOInteractor, logoutInteractor, associateUserNotificationInteractor,
                getAccountInteractor, gaCustomDimensionInteractor, isFirstLoginInteractor,
                setFirstLoginIteractor, activity
        );
        mView = view;
        mChannelsInteractor = channelsInteractor;
        mChannelsPremiumInteractor = channelsPremiumInteractor;
        mGaClickMenuInteractor = gaClickMenuInteractor;
        mGaScreenMenuInteractor = gaScreenMenuInteractor;
        mGaChannel = gaChannel;
        mGaLoginInteractor = gaLoginInteractor;
        mGaEventGeralInteractor = gaEventGeralInteractor;
        this.getPremiumChannelProduct = getPremiumChannelProduct;
    }

    void onCreateView() {
        // Both fetches start together and report independently; neither result depends on the
        // other.
        mChannelsInteractor.execute(new GetChannelsCallback() {
            @Override
            public void onSuccess(List<ChannelEntity> channels) {
                mChannels = channels;
                // On the gloob flavor the whole regular channel section is removed and
                // mHomeChannel is never set, though mChannels still holds the list.
                if (Flavors.currentFlavor() == Flavors.gloob) {
                    mView.removeChannels();
                } else {
                    mView.updateChannels(ChannelsViewModelMapper.fromChannelEntity(channels));
                    mHomeChannel = Flavors.getChannelEntityByFlavor(mChannels);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
        mChannelsPremiumInteractor.execute(new GetPremiumChannelsCallback() {
            @Override
            public void onSuccess(List<PremiumChannelEntity> premiumChannelEntities) {
                mPremiumChannels = premiumChannelEntities;
                // An empty premium list is treated like a failure, so the section is hidden
                // instead of shown empty.
                if (premiumChannelEntities.size() > 0) {
                    mView.updatePremiumChannels(ChannelsViewModelMapper.fromPremiumChannelEntity(premiumChannelEntities));
                } else {
                    mView.removePremiumChannels();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.removePremiumChannels();
            }
        });
    }

    /**
     * Call before the tap and back handlers; id is null when no channel is shown.
     */
    public void setUp(boolean isHome, @Nullable Integer id) {
        mIsHome = isHome;
        mChannelId = id;
        if (mIsHome) {
            mView.selectStart();
        } else {
            mView.selectChannel();
        }
    }

    /**
     * A null color leaves the view unpainted; in the channel case the channel entry is also
     * selected again after painting.
     */
    public void setColor(Integer color) {
        if (color != null) {
            if (mIsHome) {
                mView.paintStart(color);
            } else {
                mView.paintChannel(color);
                mView.selectChannel();
            }
        }
    }

    void onClickClose() {
        mView.closeMenu();
    }

    void onClickHeader() {
        mView.closeMenu();
        // A known profile opens the profile screen. Otherwise a login starts, and the login
        // analytics event is sent at once, before the login result arrives.
        if (mProfileEntity != null) {
            mView.goToProfile();
            mGaClickMenuInteractor.sendEvent(mGaChannel, "perfil", "");
        } else {
            login(new LoginCallback() {
                @Override
                public void onLoginSuccess(AccountEntity accountEntity) {
                    // The header is redrawn only when the returned profile differs by equals from
                    // the stored one.
                    if (mProfileEntity == null || !mProfileEntity.equals(accountEntity.user.profile)) {
                        mProfileEntity = accountEntity.user.profile;
                        mView.setAuthenticated(mProfileEntity.nameFormated, mProfileEntity.avatarURL);

                        // The authorizer logo is optional; it needs both the authorizer and its
                        // image URL.
                        if ((accountEntity.authorizer != null) && (accountEntity.authorizer.whiteImageUrl != null)) {
                            mView.showAuthorizerLogo(accountEntity.authorizer.whiteImageUrl);
                        }
                    }
                }

                @Override
                public void onLoginFailure() {
                    mProfileEntity = null;
                    mView.setUnauthenticated();
                }
            });
            mGaLoginInteractor.sendEvent("menu", mGaChannel);
        }
    }

    void onClickStart() {
        mView.closeMenu();
        mGaClickMenuInteractor.sendEvent(mGaChannel, MenuPresenter.HOME, "");

        // On the start screen this only closes the menu and logs the tap. Without a flavor id the
        // view goes to the generic start with null. Otherwise it goes to the home channel, unless
        // the flavor id equals mChannelId, meaning that channel is already showing.
        if (!mIsHome) {
            if (Flavors.currentFlavor().id == null) {
                mView.goToStart(null);
            } else if (!Flavors.currentFlavor().id.equals(mChannelId)) {
                mView.goToStart(mHomeChannel);
            }
        }
    }

    void onClickConfigurations() {
        mView.closeMenu();
        mView.goToConfiguration();
        mGaClickMenuInteractor.sendEvent(mGaChannel, MenuPresenter.SETTINGS, "");
    }

    void onClickHelpUs() {
        mView.closeMenu();
        mView.goToReportError();
        mGaClickMenuInteractor.sendEvent(mGaChannel, MenuPresenter.REPORT_ERROR, "");
    }

    /**
     * If mChannels is still null or the index is past its end, the exception is caught, and the
     * tap only closes the menu without analytics.
     */
    void onClickChannel(int mIndex) {
        mView.closeMenu();

        try {
            ChannelEntity entity = mChannels.get(mIndex);

            // On the start screen, tapping the flavor's own channel does nothing, and any other
            // channel opens; with no flavor id every channel opens. On a channel screen, the
            // flavor's own channel returns to start with that entity, and any other opens
            // normally.
            if (mIsHome) {
                if (Flavors.currentFlavor().id == null || !Flavors.currentFlavor().id
                        .equals(entity.idGloboVideos)) {
                    mView.goToChannel(entity);
                }
            } else {
                if (Flavors.currentFlavor().id != null && Flavors.currentFlavor().id
                        .equals(entity.idGloboVideos)) {
                    mView.goToStart(entity);
                } else {
                    mView.goToChannel(entity);
                }
            }

            // Logged even when the start-screen case did no navigation.
            mGaClickMenuInteractor.sendEvent(mGaChannel, MenuPresenter.CHANNEL, entity.title);
        } catch (IndexOutOfBoundsException | NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    void onClickPremiumChannel(int mIndex) {
        mView.closeMenu();
        try {
            final PremiumChannelEntity premiumChannelEntity = mPremiumChannels.get(mIndex);
            // Navigation and analytics wait for the product lookup; on failure the menu is already
            // closed and the tap has no other effect.
            getPremiumChannelProduct.execute(premiumChannelEntity.slug, new GetPremiumChannelProductCallback() {
                @Override
                public void onGetPremiumChannelSuccess(PremiumChannelProduct premiumChannelProduct) {
                    mView.goToPremiumChannel(premiumChannelProduct);
                    mGaClickMenuInteractor.sendEvent(mGaChannel, MenuPresenter.CHANNEL, premiumChannelEntity.title);
                }

                @Override
                public void onFailurePremiumChannelSuccess(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    void clickOpenMenu() {
        // Only records the menu screen view for analytics.
        mGaScreenMenuInteractor.sendScreen();
    }

    void onBackPressed() {
        // Off the start screen, back returns to start with mHomeChannel, which is null on gloob or
        // before channels load; on the start screen the view handles it.
        if (!mIsHome) {
            mView.goToStart(mHomeChannel);
        } else {
            mView.back();
        }
    }

    @Override
    public void onReceive(List<EventEntity> events) {

    }

    void onClickEvent(int id) {
        mView.closeMenu();

        // The id is the key that onUpdateEvent passed to addEvent.
        EventEntity event = mEventList.get(id);

        mView.goToEvent(event);
        mGaEventGeralInteractor.sendEvent(mGaChannel, "menu");
    }

    void onUpdateEvent(List<EventEntity> eventEntityList) {
        // Drop events that are no longer present; iterate backwards so removals don't skip entries
        for (int i = mEventList.size() - 1; i >= 0; i--) {
            int id = mEventList.keyAt(i);

            EventEntity event = null;

            // Linear search for each stored id, so the cost grows as stored events times incoming
            // events.
            for (EventEntity evt : eventEntityList) {
                if (evt.id == id) {
                    event = evt;
                    break;
                }
            }

            if (event == null) {
                mView.removeEvent(id);
                mEventList.remove(id);
            }
        }

        // Store the latest data and add only events not shown yet
        for (EventEntity event : eventEntityList) {
            // Example: stored ids {3, 7} and a new list [7, 9]. The first loop removed 3; here 7
            // is overwritten with fresh data without a new row, and 9 gets a new row.
            EventEntity evt = mEventList.get(event.id);
            // The lookup before put decides whether the view needs a new row, and put always
            // stores the latest data.
            mEventList.put(event.id, event);

            if (evt == null) {
                mView.addEvent(event.name, event.id);
            }
        }
    }

    void onResumeView() {
        // Runs on each resume so the header matches the stored account; unlike login, it does not
        // show the authorizer logo.
        getAccountInteractor.execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(AccountEntity accountEntity) {
                if (mProfileEntity == null || !mProfileEntity.equals(accountEntity.user.profile)) {
                    mProfileEntity = accountEntity.user.profile;
                    mView.setAuthenticated(mProfileEntity.nameFormated, mProfileEntity.avatarURL);

                }
            }

            @Override
            public void onGetAccountFailure() {
                mProfileEntity = null;
                mView.setUnauthenticated();
            }
        });
    }

    void onPauseView() {

    }
}
