/*
 * Shows up to five small sponsor ads in fixed slots and asks its host to remove it when every ad
 * fails. newInstance puts the ad unit in the arguments, and onCreate makes a SponsorPresenter from
 * it. onViewCreated finds the five containers and the title, then the presenter requests one ad
 * for each index from 0 to 4. Each ad's listener reports its index back, so the presenter can show
 * the title, hide a slot or call hide. The host receives that request through RemovalListener,
 * which is resolved in onAttach.
 */
package telvelin.globo.com.globosatplay.publicity.sponsor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.R;

public class SponsorFragment extends Fragment implements SponsorView {
    private static final String ARG_ADUNIT = "adUnit";

    private String mAdUnit;

    /**
     * Every ad view built for the current view, in build order; pauseAdView pauses all of them.
     */
    private ArrayList<PublisherAdView> mPublisherAdViews = new ArrayList<>();
    private SponsorPresenter mPresenter;

    private RemovalListener mRemovalListener;

    private FrameLayout mSponsorContainer1;
    private FrameLayout mSponsorContainer2;
    private FrameLayout mSponsorContainer3;
    private FrameLayout mSponsorContainer4;
    private FrameLayout mSponsorContainer5;
    private TextView mTitle;

    public static SponsorFragment newInstance(String adUnit) {
        SponsorFragment fragment = new SponsorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ADUNIT, adUnit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAdUnit = getArguments().getString(ARG_ADUNIT);
            mPresenter = new SponsorPresenter(mAdUnit, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sponsor, container, false);

        return v;
    }

    /**
     * A parent fragment takes priority over the activity as host. If the chosen host does not
     * implement RemovalListener, attaching fails at once instead of later when hide runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() != null) {
            try {
                mRemovalListener = (RemovalListener) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString()
                        + " must implement RemovalListener");
            }
        } else {
            try {
                mRemovalListener = (RemovalListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString()
                        + " must implement RemovalListener");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onViewDestroyed();
    }

    @Override
    public void onDestroyView() {
        // Every ad built for this view is destroyed and the list is emptied, so a rebuilt view
        // starts with a fresh list.
        for (PublisherAdView publisherAdView : mPublisherAdViews) {
            publisherAdView.destroy();
        }
        mPublisherAdViews.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSponsorContainer1 = (FrameLayout) view.findViewById(R.id.sponsor_container_1);
        mSponsorContainer2 = (FrameLayout) view.findViewById(R.id.sponsor_container_2);
        mSponsorContainer3 = (FrameLayout) view.findViewById(R.id.sponsor_container_3);
        mSponsorContainer4 = (FrameLayout) view.findViewById(R.id.sponsor_container_4);
        mSponsorContainer5 = (FrameLayout) view.findViewById(R.id.sponsor_container_5);
        mTitle = (TextView) view.findViewById(R.id.sponsor_title);
        // The containers and the title must be assigned before this call, because the presenter
        // builds all five ads synchronously and each one is added to a container.
        mPresenter.onViewCreated();
    }

    @Override
    public void buildSponsorForIndex(final int index, String adUnit, String targetKey, String targetValue) {
        PublisherAdView publisherAdView = new PublisherAdView(getContext());

        // AdSize takes width and height in dp, so each sponsor is a 45 by 45 dp square.
        publisherAdView.setAdSizes(new AdSize(45, 45));
        publisherAdView.setAdUnitId(adUnit);

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting(targetKey, targetValue)
                .build();

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // index is captured from the build call, so load and failure results name the slot
                // that produced them.
                mPresenter.onAdLoaded(index);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                mPresenter.onAdFailToLoad(index);
            }
        });

        // Index n goes to container n+1, so 0 goes to mSponsorContainer1 and 4 to
        // mSponsorContainer5. Any other index adds the ad to no container, but the ad is still
        // loaded and tracked in the list.
        if (index == 0) {
            mSponsorContainer1.addView(publisherAdView);
        } else if (index == 1) {
            mSponsorContainer2.addView(publisherAdView);
        } else if (index == 2) {
            mSponsorContainer3.addView(publisherAdView);
        } else if (index == 3) {
            mSponsorContainer4.addView(publisherAdView);
        } else if (index == 4) {
            mSponsorContainer5.addView(publisherAdView);
        }

        publisherAdView.loadAd(adRequest);
        mPublisherAdViews.add(publisherAdView);
    }

    @Override
    public void removSponsorAtIndex(int index) {
        // Only the container is hidden; its ad view stays in mPublisherAdViews and is destroyed
        // with the view. An index outside 0 to 4 changes nothing.
        if (index == 0) {
            mSponsorContainer1.setVisibility(View.GONE);
        } else if (index == 1) {
            mSponsorContainer2.setVisibility(View.GONE);
        } else if (index == 2) {
            mSponsorContainer3.setVisibility(View.GONE);
        } else if (index == 3) {
            mSponsorContainer4.setVisibility(View.GONE);
        } else if (index == 4) {
            mSponsorContainer5.setVisibility(View.GONE);
        }
    }

    @Override
    public void hide() {
        // Removal is left to the host; this fragment only reports that it has nothing to show.
        mRemovalListener.onRemoveSponsorFragment();
    }

    @Override
    public void showTitle() {
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void pauseAdView() {
        for (PublisherAdView publisherAdView : mPublisherAdViews) {
            publisherAdView.pause();
        }
    }

    public interface RemovalListener {
        void onRemoveSponsorFragment();
    }
}
