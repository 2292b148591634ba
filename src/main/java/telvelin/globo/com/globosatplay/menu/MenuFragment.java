/*
 * Builds the navigation drawer menu. It has a header that shows the signed-in user or a sign-in
 * prompt, a start item, two-column grids of regular and premium channels, event items added at run
 * time, and settings and help entries. The fragment is a passive view. Clicks go to a
 * MenuPresenter, and the presenter calls back through the MenuView methods to repaint items, fill
 * the channel adapters, add or remove events and navigate. The lifecycle fixes the order of setup.
 * onCreate builds the presenter, onViewCreated then binds the views, and only onActivityCreated
 * finds the drawer in the host activity. Every navigation call is posted with a short delay.
 */
package telvelin.globo.com.globosatplay.menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.accordion.AccordionLayout;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelClickListener;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelViewModel;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelsAdapter;
import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;
import telvelin.globo.com.globosatplay.analytics.GACustomDimensionBuilder;
import telvelin.globo.com.globosatplay.analytics.GaLoginInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.CheckSSOInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.GetAccountInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.IsFirstLoginInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LoginInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LogoutInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.SetFirstLoginIteractorBuilder;
import telvelin.globo.com.globosatplay.authorizer.AuthorizerInfoView;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickMenuInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenMenuInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.notification.NotificationUserAssociationBuilder;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.toolbar.MenuInterface;

/**
 * Implements three roles. MenuView receives calls from the presenter, OnClickListener is the one
 * listener shared by the fixed items and the event rows, and MenuInterface lets outside code open
 * the drawer.
 */
public class MenuFragment extends Fragment implements MenuView, View.OnClickListener, MenuInterface {

    /**
     * Delay before each navigation call, passed to Handler.postDelayed, which reads it as
     * milliseconds.
     */
    private static final int MENU_DELAY = 260;
    private View mMenuHeader;
    private MenuPresenter mPresenter;
    private DrawerLayout mDrawerLayout;
    private ImageView mMenuHeaderImageView;
    private TextView mMenuHeaderTextView;
    private ImageView arrowRight;
    private MenuItemView mMenuStartView;
    private LinearLayout mEventsContainer;
    private AccordionLayout mMenuAccordionChannelLayout;
    private AccordionLayout mMenuAccordionPremiumChannelLayout;
    private ChannelsAdapter mMenuChannelAdapter;
    private ChannelsAdapter mMenuPremiumChannelAdapter;
    /**
     * Two grids, one per adapter. removeChannels and removePremiumChannels hide each grid together
     * with its accordion.
     */
    private RecyclerView mMenuAccordionChannelRecyclerView, mMenuAccordionChannelPremiumRecyclerView;
    /**
     * Part of the host activity's layout, not this fragment's, so it is looked up in
     * onActivityCreated.
     */
    private View mAuthorizerInfoView;

    /**
     * With attachToRoot false, inflate returns the layout's root without adding it to the
     * container. The view passed to onViewCreated is that root, and lookups there search its whole
     * subtree.
     */
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, inflate returns the layout's own root without adding it to the
        // container. The view given to onViewCreated is then that root, and lookups search its
        // whole subtree.
        return inflater.inflate(R.layout.fragment_menu, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The image, text and arrow are looked up inside the header, not the whole fragment view.
        this.mMenuHeader = view.findViewById(R.id.menu_header);
        this.mMenuHeaderImageView = (ImageView)mMenuHeader.findViewById(R.id.menu_header_image);
        this.mMenuHeaderTextView = (TextView)mMenuHeader.findViewById(R.id.menu_header_text);
        this.mMenuStartView = (MenuItemView)view.findViewById(R.id.menu_start);
        this.mMenuAccordionChannelLayout = (AccordionLayout)view.findViewById(R.id.menu_accordion_channel);
        // The adapter only reports the channel id, and the presenter resolves it. mPresenter is
        // already set here because onCreate runs before onViewCreated.
        this.mMenuChannelAdapter = new ChannelsAdapter(getActivity(), new ChannelClickListener() {
            @Override
            public void onClickChannel(int channelId) {
                mPresenter.onClickChannel(channelId);
            }
        });
        this.mMenuAccordionPremiumChannelLayout =  (AccordionLayout)view.findViewById(R.id.menu_accordion_premium_channel);
        this.mMenuPremiumChannelAdapter = new ChannelsAdapter(getActivity(), new ChannelClickListener() {
            @Override
            public void onClickChannel(int channelId) {
                mPresenter.onClickPremiumChannel(channelId);
            }
        });
        this.mMenuAccordionChannelRecyclerView = (RecyclerView) view.findViewById(R.id.menu_accordion_channel_recyclerview);
        this.mMenuAccordionChannelPremiumRecyclerView = (RecyclerView) view.findViewById(R.id.menu_accordion_channel_premium_recyclerview);
        this.mMenuAccordionChannelRecyclerView.setAdapter(mMenuChannelAdapter);
        this.mMenuAccordionChannelPremiumRecyclerView.setAdapter(mMenuPremiumChannelAdapter);
        // A span count of 2 lays the channels out in two columns. For example, five channels fill
        // three rows and the last row holds one cell.
        this.mMenuAccordionChannelRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.mMenuAccordionChannelPremiumRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.arrowRight = (ImageView) mMenuHeader.findViewById(R.id.arrow_right);

        // The fragment is the single listener for these fixed views, and onClick tells them apart
        // by view id.
        view.findViewById(R.id.menu_close).setOnClickListener(this);

        this.mMenuHeader.setOnClickListener(this);
        this.mMenuStartView.setOnClickListener(this);

        view.findViewById(R.id.menu_configurations).setOnClickListener(this);
        view.findViewById(R.id.menu_helpus).setOnClickListener(this);
        this.mEventsContainer = (LinearLayout) view.findViewById(R.id.events_container);

    }

    @Override
    public void onPause(){
        super.onPause();
        mPresenter.onPauseView();
    }

    @Override
    public void onResume(){
        super.onResume();
        mPresenter.onResumeView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after the fragment is attached, so getActivity() is non-null when the
        // interactors, analytics helpers and the ga_channel string are built here.
        this.mPresenter = new MenuPresenter(this,
                GetChannelsInteractorBuilder.createGetChannelInteractor(getActivity()),
                GetChannelsInteractorBuilder.createGetpremiumChannelProductInteractor(getActivity()),
                GetChannelsInteractorBuilder.createGetPremiumChannelInteractor(getActivity()),
                new GaClickMenuInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance()),
                new GaScreenMenuInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance()),
                getActivity().getString(R.string.ga_channel),
                GetAccountInteractorBuilder.create(),
                GaLoginInteractorBuilder.create(getActivity()),
                new GaEventGeralInteractor(ThreadExecutor.getInstance(),UIThread.getInstance(), GaRepository.getInstance()),
                LoginInteractorBuilder.create(),
                new FbEventLoginStatusInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FbRepository(getActivity())),
                new FbEventFirstAccessInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FbRepository(getActivity())),
                CheckSSOInteractorBuilder.create(),
                LogoutInteractorBuilder.create(),
                NotificationUserAssociationBuilder.createAssociate(getContext()),
                GACustomDimensionBuilder.create(getActivity()),
                IsFirstLoginInteractorBuilder.create(getActivity()),
                SetFirstLoginIteractorBuilder.create(getActivity()),
                getActivity());

        // This runs from the fragment's onCreate, before onViewCreated has bound any view field.
        this.mPresenter.onCreateView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The drawer belongs to the activity layout. isMenuOpen and closeMenu dereference this
        // field without a check, so they rely on this step having run. clickOpenMenu checks for
        // null.
        this.mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        this.mAuthorizerInfoView = getActivity().findViewById(R.id.authorizerInfo);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The fixed ids map to presenter actions one to one.
        switch (view.getId()) {
            case R.id.menu_close:
                this.mPresenter.onClickClose();
                break;
            case R.id.menu_configurations:
                this.mPresenter.onClickConfigurations();
                break;
            case R.id.menu_header:
                this.mPresenter.onClickHeader();
                break;
            case R.id.menu_helpus:
                this.mPresenter.onClickHelpUs();
                break;
            case R.id.menu_start:
                this.mPresenter.onClickStart();
                break;
            // Any other id is taken to be an event row added by addEvent. Its tag holds the event
            // id as an Integer, which is unboxed here.
            default:
                int eventId = (Integer)view.getTag();
                this.mPresenter.onClickEvent(eventId);
                break;
        }
    }

    @Override
    public void setAuthenticated(@NonNull String name, @NonNull String image) {
        // Presenter callbacks can arrive after the activity is gone or closing, so the view is
        // left untouched in that case.
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }
        // Loads the image as a circle, with placeholder_user as the placeholder.
        ImageUtils.loadCircle(this.getActivity(), image, R.drawable.placeholder_user, mMenuHeaderImageView);
        this.mMenuHeaderTextView.setText(name);
        this.mMenuHeader.setContentDescription(this.getActivity().getString(R.string.calabash_menu_profile));

        // The arrow shows only when signed in. setUnauthenticated uses GONE, so the arrow then
        // takes no space in the header.
        arrowRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUnauthenticated() {
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }
        mMenuHeaderImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.placeholder_user));
        // The sign-in prompt is a literal string, not a resource, so it is not localized.
        this.mMenuHeaderTextView.setText("ENTRAR");
        this.mMenuHeader.setContentDescription(this.getActivity().getString(R.string.calabash_menu_login));

        arrowRight.setVisibility(View.GONE);
    }

    @Override
    public void selectStart() {
        this.mMenuStartView.setSelected(true);
    }

    @Override
    public void selectChannel() {
        this.mMenuAccordionChannelLayout.select();
    }

    @Override
    public void paintStart(@NonNull Integer color) {
        this.mMenuStartView.setSelectedColor(color);
    }

    @Override
    public void paintChannel(@NonNull Integer color) {
        this.mMenuAccordionChannelLayout.setSelectedColor(color);
    }

    public boolean isMenuOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Forwards the subscriber flag and the color to the presenter, which decides how to repaint.
     */
    public void setUp(boolean assinanteGlobiPlay, Integer cor) {
       mPresenter.setUp(assinanteGlobiPlay, cor);
    }

    public void setColor(Integer cor) {
        mPresenter.setColor(cor);
    }

    @Override
    public void closeMenu() {
        // The drawer is closed only when it is open at the START edge.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void updateChannels(@NonNull ArrayList<ChannelViewModel> listChannels) {
        // Replaces the grid's contents with the list the presenter built.
        mMenuChannelAdapter.update(listChannels);
    }

    @Override
    public void updatePremiumChannels(@NonNull ArrayList<ChannelViewModel> listPremiumChannel) {
        mMenuPremiumChannelAdapter.update(listPremiumChannel);
    }

    @Override
    public void goToProfile() {
        // A no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // thread that has one, such as the main thread. The activity is checked again inside run
        // because it may have finished during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Navigation.goToProfile(getActivity());

            }
        }, MENU_DELAY);

    }

    @Override
    public void goToStart(@Nullable final ChannelEntity channelEntity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // channelEntity may be null and is passed through to Navigation unchanged.
                Navigation.goToHome(getActivity(),channelEntity);

            }
        }, MENU_DELAY);
    }
    @Override
    public void goToEvent(final EventEntity eventEntity) {
        // Posts the event navigation after MENU_DELAY, like the other goTo methods.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Navigation.goToEvent(getActivity(), eventEntity);

            }
        }, MENU_DELAY);
    }
    @Override
    public void goToChannel(@NonNull final ChannelEntity channel) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Navigation.goToChannel(getActivity(), channel);

            }
        }, MENU_DELAY);
    }

    @Override
    public void goToPremiumChannel(@NonNull final PremiumChannelProduct channelProduct) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Navigation.goToPremiumChannel(getActivity(), channelProduct);

            }
        }, MENU_DELAY);
    }

    @Override
    public void goToConfiguration() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Navigation.gotoSettings(getActivity());
            }
        }, MENU_DELAY);
    }

    @Override
    public void goToReportError() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Navigation.goToReportError(getActivity());
            }
        }, MENU_DELAY);
    }

    @Override
    public void clickOpenMenu(){
        // The drawer is assigned only in onActivityCreated, so calls before that do nothing. The
        // presenter is told first, then the drawer opens from the START edge.
        if(mDrawerLayout != null) {
            mPresenter.clickOpenMenu();
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }
    public void onBackPressed(){
        mPresenter.onBackPressed();
    }

    @Override
    public void back() {
        // Going back from the menu finishes the whole host activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void addEvent(@NonNull String title, int eventId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // getDimension returns pixels as a float, and the cast drops the fraction. For example,
        // 12.75 becomes 12.
        int dimensionVerticalSpace = (int) getResources().getDimension(R.dimen.vertical_menu_item_space);

        // Both colors are -1, so selected and unselected rows show the same text color. The row
        // starts unselected.
        MenuItemView menuItem = new MenuItemView(this.getActivity(), title, -1, -1, false);
        // The tag carries the event id that onClick and removeEvent read back.
        menuItem.setTag(eventId);
        menuItem.setOnClickListener(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set, so rows stack with a gap of dimensionVerticalSpace above each
        // one.
        lp.setMargins(0, dimensionVerticalSpace, 0, 0);
        menuItem.setLayoutParams(lp);

        // Rows are appended in call order, so they appear in the order addEvent was called.
        this.mEventsContainer.addView(menuItem);
    }

    @Override
    public void removeEvent(int eventId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Scans the container and compares each row's tag with eventId. Each child must be a
        // MenuItemView with an Integer tag, or the casts throw.
        for (int i = 0; i < this.mEventsContainer.getChildCount(); i++) {
            MenuItemView currentEvent = (MenuItemView)this.mEventsContainer.getChildAt(i);

            if (currentEvent != null) {
                int existingEventId = (Integer) currentEvent.getTag();

                if (existingEventId == eventId) {
                    this.mEventsContainer.removeView(currentEvent);
                }
            }
        }
    }

    @Override
    public void removeChannels() {
        this.mMenuAccordionChannelRecyclerView.setVisibility(View.GONE);
        this.mMenuAccordionChannelLayout.setVisibility(View.GONE);
    }

    @Override
    public void removePremiumChannels() {
        this.mMenuAccordionPremiumChannelLayout.setVisibility(View.GONE);
        this.mMenuAccordionChannelPremiumRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The null check covers calls made before onCreate has built the presenter.
     */
    public void updateEvent(List<EventEntity> eventEntityList) {
        if (mPresenter != null){
            mPresenter.onUpdateEvent(eventEntityList);
        }
    }

    @Override
    public void showAuthorizerLogo(String url){
        // The logo loads asynchronously. On success, the loaded drawable is shown through an
        // AuthorizerInfoView that wraps the activity's authorizerInfo view.
        ImageUtils.load(url, getContext(), new ImageUtils.ImageUtilsCallback() {
            @Override
            public void onSuccess(Drawable resource) {
                new AuthorizerInfoView(mAuthorizerInfoView).show(resource);
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
