/*
 * Shows the featured strip, which has five fixed item slots, and hands all loading and click
 * handling to a FeaturedPresenter built here. onCreateView inflates the layout, wraps each slot,
 * creates the featured interactor, the channel interactor and the analytics event, and then starts
 * the presenter. The presenter drives the fragment back through the FeaturedView methods: it hides
 * the content, registers a click listener, fills the slots by index, toggles per-slot progress
 * bars and finally shows the content. Every view method depends on fields assigned in
 * onCreateView, so none of them may run before it.
 */
package telvelin.globo.com.globosatplay.featured;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.vodapiclient.ApiClientFeatured;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.featured.GetFeaturedRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickFeatured;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.featured.get.GetFeaturedInteractor;

public class FeaturedFragment extends Fragment implements FeaturedView{

  /**
   * Container whose visibility showFeatured and hideFeatured toggle; the presenter keeps it GONE
   * until featured data has been bound.
   */
  private View mFeaturedContent;
  /**
   * Slots indexed 0 to 4, and these indexes are the same positions the presenter passes to the
   * progress bar methods and to the click listener.
   */
  private ArrayList<FeaturedFragmentItem> mFeaturedItemList;
  private FeaturedItemClickListener mFeaturedItemClickListener;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_featured, container, false);

    mFeaturedContent = view.findViewById(R.id.featured_content);

    mFeaturedItemList = new ArrayList<>();

    // The order of these adds fixes the mapping, so index i wraps the view with id featured{i};
    // reordering them would bind data and clicks to the wrong slot.
    mFeaturedItemList.add(new FeaturedFragmentItem(view.findViewById(R.id.featured0)));
    mFeaturedItemList.add(new FeaturedFragmentItem(view.findViewById(R.id.featured1)));
    mFeaturedItemList.add(new FeaturedFragmentItem(view.findViewById(R.id.featured2)));
    mFeaturedItemList.add(new FeaturedFragmentItem(view.findViewById(R.id.featured3)));
    mFeaturedItemList.add(new FeaturedFragmentItem(view.findViewById(R.id.featured4)));

    GaClickFeatured gaClickFeatured = new GaClickFeatured(ThreadExecutor.getInstance(), UIThread.getInstance(),
        GaRepository.getInstance());

    // Read only once, when the view is created, and passed to the presenter, which hands it to
    // every analytics click event.
    String orientation = getContextActivity().getResources().getConfiguration().orientation ==
        Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";

    FeaturedPresenter presenter = new FeaturedPresenter(this, getmGetFeaturedInteractor(),
        GetChannelsInteractorBuilder.createGetChannelInteractor(getActivity()), gaClickFeatured, orientation);

    // Starts the asynchronous chain whose callbacks reach back into this fragment, so the content
    // view and the slot list must already be assigned above.
    presenter.onViewReady();

    return view;
  }

  @Override
  public void showFeatured() {
    mFeaturedContent.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideFeatured() {
    mFeaturedContent.setVisibility(View.GONE);
  }

  @Override
  public void updateFragment(FeaturedFragmentModel fragmentModel) {
    // Results arrive asynchronously, so binding is skipped once the fragment is detached or its
    // activity is finishing.
    if (this.getActivity() == null || this.getActivity().isFinishing()) {
      return;
    }

    // The model must hold at most five items because the same i indexes mFeaturedItemList; slots
    // past the model's size are left untouched.
    int numberOfFeaturedItems = fragmentModel.featuredList.size();

    for (int i = 0; i < numberOfFeaturedItems; i++) {
      FeaturedItemFragmentModel itemFragmentModel = fragmentModel.featuredList.get(i);
      FeaturedFragmentItem featuredFragmentItem = mFeaturedItemList.get(i);

      featuredFragmentItem.setFeaturedItemFragmentModel(itemFragmentModel);

      // The presenter registers itself before any data is requested, so the listener is normally
      // set by now; with no listener, no click handler is attached.
      if (mFeaturedItemClickListener != null) {
        // Passing i lets a tap report the same index that the presenter uses to look up the entity
        // in its own list.
        featuredFragmentItem.setOnClickListener(mFeaturedItemClickListener, i);
      }
    }
  }

  @Override public void setFeaturedItemClickListener(FeaturedItemClickListener listener) {
    this.mFeaturedItemClickListener = listener;
  }

  /**
   * position must be 0 to 4, the range of slot indexes.
   */
  @Override public void showProgressbar(int position) {
    mFeaturedItemList.get(position).showProgressbar();
  }

  @Override public void hideProgressbar(int position) {
    mFeaturedItemList.get(position).hideProgressbar();
  }

  @Override
  public Activity getContextActivity() {
    return getActivity();
  }

  /**
   * All API settings come from string resources; the cache time goes through Integer.parseInt, so
   * a non-numeric value throws NumberFormatException while the view is being created.
   */
  private GetFeaturedInteractor getmGetFeaturedInteractor() {
    ApiClientFeatured api;
    api = new ApiClientFeatured(
        getString(R.string.featured_api_base_url),
        getString(R.string.api_produto),
        getString(R.string.api_authorization_token),
        Integer.parseInt(getString(R.string.api_cache_time_short))
    );
    GetFeaturedRepository repository = new GetFeaturedRepository(api);
    return new GetFeaturedInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), repository);
  }
}
