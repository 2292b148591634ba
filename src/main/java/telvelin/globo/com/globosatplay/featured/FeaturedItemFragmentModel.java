/*
 * Display data for one featured slot, kept in package-visible fields. The mapper fills title,
 * description and both image URLs through the no-argument constructor, and FeaturedFragmentItem
 * reads them when it binds a slot.
 */
package telvelin.globo.com.globosatplay.featured;

public class FeaturedItemFragmentModel {
  String title;
  String description;
  String duration;
  String logoImageUrl;
  String backgroundImageUrl;

  public FeaturedItemFragmentModel(String title, String description, String duration, String logoImageUrl, String backgroundImageUrl) {
    this.title = title;
    this.description = description;
    this.duration = duration;
    this.logoImageUrl = logoImageUrl;
    this.backgroundImageUrl = backgroundImageUrl;
  }

  public FeaturedItemFragmentModel() {
  }
}
