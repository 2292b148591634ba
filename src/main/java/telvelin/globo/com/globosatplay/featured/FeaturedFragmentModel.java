/*
 * Holds the ordered item models that the fragment binds to its slots by index; the no-argument
 * constructor leaves the list null until the mapper assigns it.
 */
package telvelin.globo.com.globosatplay.featured;

import java.util.ArrayList;

public class FeaturedFragmentModel {

  ArrayList<FeaturedItemFragmentModel> featuredList;

  public FeaturedFragmentModel(ArrayList<FeaturedItemFragmentModel> featuredList) {
    this.featuredList = featuredList;
  }

  public FeaturedFragmentModel() {
  }
}
