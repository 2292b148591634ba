/*
 * Callback that receives the zero-based slot index of a tapped featured item; FeaturedPresenter
 * implements it.
 */
package telvelin.globo.com.globosatplay.featured;

public interface FeaturedItemClickListener {
  void onClickFeatured(int position);
}
