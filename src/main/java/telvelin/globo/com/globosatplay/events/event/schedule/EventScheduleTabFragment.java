/*
 * Shows one event day's schedule as grid headers followed by rows in alternating colours, each row
 * with a notification bell. It also shows an optional external-message panel and an empty state.
 * The fragment builds its presenter in onViewCreated from the event stored in its arguments, and
 * passes button clicks, bell taps and day changes on to it. The presenter answers through the
 * EventScheduleTabView methods, which fill or hide the views. A day set before the view exists is
 * held in mEventDay and handed to the presenter once the presenter has been created.
 */
package telvelin.globo.com.globosatplay.events.event.schedule;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.notification.tag.NotificationTagRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventAlertInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventBotInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.notification.hastag.HasTagsInteractor;
import telvelin.globo.com.globosatplay.domain.notification.registertag.RegisterTagInteractor;
import telvelin.globo.com.globosatplay.domain.notification.unregistertag.UnregisterTagInteractor;
import telvelin.globo.com.globosatplay.events.GetExternalInteractorBuilder;
import telvelin.globo.com.globosatplay.events.GetScheduleGridsInteractorBuilder;

public class EventScheduleTabFragment extends Fragment implements EventScheduleTabView {

    /**
     * Key under which newInstance stores the event and onViewCreated reads it back.
     */
    private static final String EVENT_EXTRA = "EVENT_EXTRA";

    private ViewGroup mScheduleGridContainer;
    private LinearLayout mExternalContainer;
    private TextView mExternalMessage;
    private TextView mScheduleGridDay;
    private View mEmptyView;

    private EventScheduleTabPresenter mPresenter;
    /**
     * Day received through updateEventDay while no presenter existed yet; onViewCreated passes it
     * on and then clears it.
     */
    private EventDayEntity mEventDay;

    /**
     * The event travels in the arguments bundle rather than a constructor, so it is still
     * available if the system recreates the fragment; putSerializable requires EventEntity to be
     * Serializable.
     */
    public static EventScheduleTabFragment newInstance(EventEntity event) {
        EventScheduleTabFragment fragment = new EventScheduleTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_EXTRA, event);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_schedule_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mScheduleGridContainer = view.findViewById(R.id.events_schedule_grid_container);
        mExternalContainer = view.findViewById(R.id.event_external);
        mExternalMessage = view.findViewById(R.id.event_external_message);
        mEmptyView = view.findViewById(R.id.event_schedule_empty_view);

        Button externalButton = view.findViewById(R.id.event_external_button);
        // The presenter decides what a click opens; it needs the external data that it loaded
        // itself.
        externalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickExternalButton();
            }
        });

        mScheduleGridDay = view.findViewById(R.id.event_schedule_grid_day);

        // A new presenter with its own interactors is built each time the view is created. The
        // arguments must hold the event that newInstance stored, because the cast and the later
        // field reads depend on it.
        mPresenter =
                new EventScheduleTabPresenter(this,
                        (EventEntity) getArguments().getSerializable(EVENT_EXTRA),
                        GetScheduleGridsInteractorBuilder.create(getContext()),
                        GetExternalInteractorBuilder.create(getContext()),
                        new HasTagsInteractor(ThreadExecutor.getInstance(),
                                UIThread.getInstance(),
                                new NotificationTagRepository()),
                        new RegisterTagInteractor(ThreadExecutor.getInstance(),
                                UIThread.getInstance(),
                                new NotificationTagRepository()),
                        new UnregisterTagInteractor(ThreadExecutor.getInstance(),
                                UIThread.getInstance(),
                                new NotificationTagRepository()),
                        new GaEventBotInteractor(ThreadExecutor.getInstance(),
                                UIThread.getInstance(),
                                GaRepository.getInstance()),
                        new GaEventAlertInteractor(ThreadExecutor.getInstance(),
                                UIThread.getInstance(),
                                GaRepository.getInstance()));

        // A pending day is applied before the presenter's onViewCreated, which starts the schedule
        // and external requests for that day. Clearing mEventDay means a later view creation does
        // not apply the same day again.
        if (mEventDay != null) {
            mPresenter.updateEventDay(mEventDay);
            mEventDay = null;
        }

        mPresenter.onViewCreated();
    }

    /**
     * Rebuilds the whole list on every call: the container is emptied, then each grid adds a
     * header TextView followed by one inflated row per schedule. Nothing happens while the
     * activity is gone or finishing, because the rows are inflated through the activity's inflater
     * and the call can arrive after the activity has ended.
     */
    @Override
    public void updateScheduleGrid(List<ScheduleGridViewModel> viewModels, int primaryColor, int secondaryColor) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mScheduleGridContainer.setVisibility(View.VISIBLE);
            int[] scheduleColors = {primaryColor, secondaryColor};
            mScheduleGridContainer.removeAllViews();
            for (final ScheduleGridViewModel model : viewModels) {
                // indexOf compares with equals, which these view models do not override, so each
                // distinct instance gives its own position. pos is therefore the grid index the
                // presenter uses to find the entity.
                final int pos = viewModels.indexOf(model);
                TextView title = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_event_schedule_grid_header, mScheduleGridContainer, false);
                title.setText(model.title);
                mScheduleGridContainer.addView(title);
                for (final ScheduleViewModel scheduleViewModel : model.scheduleViewModels) {
                    // This is the row's index within its grid, passed with pos so the presenter
                    // can find the same ScheduleEntity.
                    final int schedulePos = model.scheduleViewModels.indexOf(scheduleViewModel);
                    ConstraintLayout scheduleLayout = (ConstraintLayout) getActivity().getLayoutInflater().inflate(R.layout.item_event_schedule, mScheduleGridContainer, false);
                    // Colour alternates by row position inside each grid and restarts after every
                    // header. For example, rows 0, 1 and 2 get primary, secondary, then primary.
                    scheduleLayout.setBackgroundColor(scheduleColors[model.scheduleViewModels.indexOf(scheduleViewModel) % 2]);
                    ((TextView) scheduleLayout.findViewById(R.id.item_event_schedule_title)).setText(scheduleViewModel.title);
                    final ImageView notificationImage = scheduleLayout.findViewById(R.id.item_event_schedule_notification_image);
                    // The starting bell state comes from the presenter's tag lookup; each builder
                    // also installs the click listener that switches to the opposite state.
                    if (scheduleViewModel.notify) {
                        buildNotificationImageOn(notificationImage, pos, schedulePos);
                    } else {
                        buildNotificationImageOff(notificationImage, pos, schedulePos);
                    }
                    mScheduleGridContainer.addView(scheduleLayout);
                }
            }
        }
    }

    @Override
    public void updateExternal(String text) {
        // A null text hides the panel; the presenter sends null when loading the external data
        // fails.
        if (text != null) {
            mExternalContainer.setVisibility(View.VISIBLE);
            mExternalMessage.setText(text);
        } else {
            mExternalContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void openBrowser(String url) {
        Navigation.openUrl(getActivity(), url);
    }

    @Override
    public void openFacebookMessenger(String url) {
        Navigation.goToFacebookMessenger(getActivity(), url);
    }

    @Override
    public void updateDayString(String dayString) {
        // Made visible here because showEmptyView hides the label.
        mScheduleGridDay.setVisibility(View.VISIBLE);
        mScheduleGridDay.setText(dayString);
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * The grid and day label are hidden as well, so rows from an earlier day do not stay visible.
     * hideEmptyView does not bring them back; updateScheduleGrid and updateDayString do that.
     */
    @Override
    public void showEmptyView() {
        mScheduleGridContainer.setVisibility(View.GONE);
        mScheduleGridDay.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the "on" bell and starts its animation only from API 21, where AnimatedVectorDrawable
     * is available. Below that the drawable is set but not animated. A tap tells the presenter to
     * unregister the alert first, then rebuilds this image in the "off" state, which replaces this
     * click listener.
     */
    private void buildNotificationImageOn(final ImageView notificationImage, final int scheduleGridIndex, final int scheduleIndex) {
        notificationImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.animated_vector_notification_on));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) notificationImage.getDrawable();
            drawable.start();
        }
        notificationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setNotifyOffSchedule(scheduleGridIndex, scheduleIndex);
                buildNotificationImageOff(notificationImage, scheduleGridIndex, scheduleIndex);
            }
        });
    }

    /**
     * Mirror of buildNotificationImageOn. A tap registers the alert, switches the image to the
     * "on" state and shows a confirmation toast. Turning an alert off shows no toast.
     */
    private void buildNotificationImageOff(final ImageView notificationImage, final int scheduleGridIndex, final int scheduleIndex) {
        notificationImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.animated_vector_notification_off));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) notificationImage.getDrawable();
            drawable.start();
        }
        notificationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setNotifyOnSchedule(scheduleGridIndex, scheduleIndex);
                buildNotificationImageOn(notificationImage, scheduleGridIndex, scheduleIndex);
                Toast.makeText(getActivity(), R.string.event_notification_on_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The host calls this to change the day shown, possibly before onViewCreated; in that case the
     * day is stored and applied once the presenter exists. When the presenter gets a null day, it
     * shows the empty view.
     */
    public void updateEventDay(@Nullable EventDayEntity eventDay) {
        if (mPresenter == null) {
            mEventDay = eventDay;
        } else {
            mPresenter.updateEventDay(eventDay);
        }
    }
}
