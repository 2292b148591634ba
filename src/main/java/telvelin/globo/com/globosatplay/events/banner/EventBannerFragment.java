/*
 * Shows an event's banner as text over a background image and opens the event when it is tapped.
 * newInstance puts the EventEntity in the arguments bundle. onCreate reads it back to build an
 * EventBannerPresenter, and onViewCreated looks up the views and then lets the presenter push the
 * banner's description and image URL back through the EventBannerView callbacks. A tap on the
 * clickable overlay goes to the presenter, which navigates and then sends a tracking event.
 */
package telvelin.globo.com.globosatplay.events.banner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

public class EventBannerFragment extends Fragment implements EventBannerView {


    /**
     * Key used by both newInstance and onCreate, so the entity written to the bundle is found
     * again when it is read.
     */
    static String ENTITY_KEY = "EVENT_ENTITY";

    TextView mTextView;
    ImageView mImageView;

    EventBannerPresenter mPresenter;

    /**
     * The entity travels in the arguments because Android restores a fragment's arguments when it
     * re-creates the fragment; putSerializable requires EventEntity to be Serializable.
     */
    public static EventBannerFragment newInstance(EventEntity entity){
        EventBannerFragment fragment = new EventBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ENTITY_KEY,entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is only built when arguments exist, but onViewCreated and the click
        // handler call it without a check, so this fragment must be created through newInstance.
        if(getArguments() != null){
            // The channel label is read from resources here and later sent by the presenter with
            // each banner click.
            mPresenter = new EventBannerPresenter(this,
                    (EventEntity) getArguments().getSerializable(ENTITY_KEY),
                    new GaEventGeralInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()),
                    getActivity().getResources().getString(R.string.ga_channel));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are kept in fields because the presenter fills them later through setText and
        // setBackgroundImage.
        mTextView = (TextView) view.findViewById(R.id.event_banner_text);
        mImageView = (ImageView) view.findViewById(R.id.event_banner_image);

        // Taps are caught on the separate clickable_view and handed to the presenter, which
        // decides both navigation and tracking.
        view.findViewById(R.id.clickable_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onClickBanner();
            }
        });

        // This runs last so both views are already looked up when the presenter calls back into
        // setText and setBackgroundImage.
        mPresenter.onViewCreated();
    }

    @Override
    public void setBackgroundImage(String imageUrl) {
        // ImageUtils loads the remote URL into mImageView using the fragment's Context.
        ImageUtils.load(getContext(),imageUrl,null,mImageView);
    }

    @Override
    public void setText(String text) {
        mTextView.setText(text);
    }

    @Override
    public void goToEvent(EventEntity entity) {
        // Uses the fragment's Context to start the navigation; the presenter calls this before it
        // sends the click event.
        Navigation.goToEvent(getContext(),entity);
    }
}
