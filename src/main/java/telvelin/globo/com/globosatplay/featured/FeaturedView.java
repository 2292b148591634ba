/*
 * Contract the presenter uses to drive the screen: show or hide the content, bind slot models,
 * register a click listener, toggle per-slot progress by index, and expose the Activity for
 * lifecycle guards and navigation.
 */
package telvelin.globo.com.globosatplay.featured;

import android.app.Activity;

public interface FeaturedView {
  void showFeatured();

  void hideFeatured();

  void updateFragment(FeaturedFragmentModel featuredFragmentModel);

  void setFeaturedItemClickListener(FeaturedItemClickListener featuredItemClickListener);

  void showProgressbar(int position);

  void hideProgressbar(int position);

  Activity getContextActivity();
}
