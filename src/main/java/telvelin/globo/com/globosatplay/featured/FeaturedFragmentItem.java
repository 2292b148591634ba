/*
 * Wraps one featured slot and looks up its child views once, in the constructor. It binds a
 * model's text and images, attaches a click handler that reports the slot's fixed position, and
 * shows or hides the slot's own progress bar.
 */
package telvelin.globo.com.globosatplay.featured;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.widget.TypefaceTextView;

class FeaturedFragmentItem {

  private View mView;
  private TypefaceTextView mTitle;
  private TypefaceTextView mDescription;
  private ImageView mBackgroundImage;
  private ImageView mLogoImage;
  private ProgressBar mProgressbar;
  private final View mClickableView;

  FeaturedFragmentItem(View view) {
    mView = view;
    mTitle = (TypefaceTextView) view.findViewById(R.id.featured_title);
    mDescription = (TypefaceTextView) view.findViewById(R.id.featured_description);
    mBackgroundImage = (ImageView) view.findViewById(R.id.featured_background_image);
    mLogoImage = (ImageView) view.findViewById(R.id.featured_logo);
    mProgressbar = (ProgressBar) view.findViewById(R.id.progress_bar);
    mClickableView = view.findViewById(R.id.featured_item_clickable_view);
  }

  void setFeaturedItemFragmentModel(FeaturedItemFragmentModel itemFragmentModel) {
    // The slot is made visible only when data is bound, so slots that never receive a model keep
    // the visibility set in the layout.
    mView.setVisibility(View.VISIBLE);
    mTitle.setText(itemFragmentModel.title);
    mDescription.setText(itemFragmentModel.description);

    // The background uses ImageUtils.load and the logo uses loadFitCenter; both pass null as the
    // third argument.
    ImageUtils.load(
        mView.getContext(),
        itemFragmentModel.backgroundImageUrl,
        null,
        mBackgroundImage);

    ImageUtils.loadFitCenter(
        mView.getContext(),
        itemFragmentModel.logoImageUrl,
        null,
        mLogoImage);

  }

  /**
   * Each call replaces any earlier handler on the clickable view, and the position is captured
   * when the call is made, not when the view is tapped.
   */
  public void setOnClickListener(final FeaturedItemClickListener clickListener, final int position) {
    mClickableView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Guards against a null listener because the listener is captured as it is passed in.
        if (clickListener != null) {
          clickListener.onClickFeatured(position);
        }
      }
    });
  }

  void showProgressbar() {
    mProgressbar.setVisibility(View.VISIBLE);
  }

  void hideProgressbar() {
    mProgressbar.setVisibility(View.GONE);
  }
}
