/*
 * Display-ready product fields; color is a color int used as a background.
 */
package telvelin.globo.com.globosatplay.cross;

@SuppressWarnings("WeakerAccess")
class ProductViewModel {
    public String title;
    public String description;
    public int color;
    public String logoUrl;
    public String buttonTitle;
}
