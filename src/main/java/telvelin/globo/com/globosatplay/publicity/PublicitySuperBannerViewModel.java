/*
 * Empty class; it declares no fields, methods or constructors.
 */
package telvelin.globo.com.globosatplay.publicity;

public class PublicitySuperBannerViewModel {
}
