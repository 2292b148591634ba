/*
 * Shows one ad banner in a fragment and hides the fragment's view when the ad fails to load.
 * newInstance stores the ad unit in the arguments, and onCreate builds a PublicityPresenter from
 * it and the device type. onViewCreated hands control to the presenter, which calls back addBanner
 * with the chosen size and targeting. The ad listener sends load results back to the presenter,
 * which may call hide. The one ad view is kept in a field so resume, pause and destroy follow the
 * fragment's lifecycle.
 */
package telvelin.globo.com.globosatplay.publicity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class PublicityFragment extends Fragment implements PublicityView {
    private static final String AD_UNIT_EXTRA = "adUnitExtra";
    private PublicityPresenter mPresenter;
    private FrameLayout mPublisherAdContainer;
    private View mParentView;
    private PublisherAdView mPublisherAdView;

    public PublicityFragment() {
    }

    public static PublicityFragment newInstance(String adUnit, String placement) {
        PublicityFragment fragment = new PublicityFragment();

        Bundle args = new Bundle();
        args.putSerializable(AD_UNIT_EXTRA, adUnit);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mPresenter is only created when arguments exist, so the fragment must be built with
        // newInstance; onViewCreated and the ad listener both call it.
        if (getArguments() != null) {
            String adUnit = getArguments().getString(AD_UNIT_EXTRA);
            // Read once at creation; the presenter uses it to pick the banner size.
            boolean isTablet = DeviceUtils.isTablet(getActivity());

            mPresenter = new PublicityPresenter(adUnit, isTablet,this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_publicity, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mParentView = view;
        // The container must be found before the presenter runs, because addBanner adds the ad
        // view to it straight away.
        mPublisherAdContainer = (FrameLayout) view.findViewById(R.id.publisher_ad_view);

        mPresenter.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPublisherAdView != null) {
            mPublisherAdView.resume();
        }
    }

    @Override
    public void onPause() {
        if (mPublisherAdView != null) {
            mPublisherAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mPublisherAdView != null) {
            mPublisherAdView.destroy();
            // Cleared so that onResume and onPause after the view is rebuilt skip the destroyed ad
            // until addBanner sets a new one.
            mPublisherAdView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void addBanner(final String adUnit, AdSize adSize, String targetKey, String targetValue) {
        PublisherAdView publisherAdView = new PublisherAdView(getContext());
        // Kept in the field so the lifecycle methods can resume, pause and destroy this ad.
        mPublisherAdView = publisherAdView;
        publisherAdView.setAdSizes(adSize);
        publisherAdView.setAdUnitId(adUnit);

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting(targetKey, targetValue)
                .build();

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mPresenter.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mPresenter.onAdFailToLoad();
            }
        });

        mPublisherAdContainer.addView(publisherAdView);
        publisherAdView.loadAd(adRequest);
    }

    @Override
    public void hide() {
        // Hides the fragment's whole root view, not only the ad container, so the slot takes no
        // space.
        mParentView.setVisibility(View.GONE);
    }
}
