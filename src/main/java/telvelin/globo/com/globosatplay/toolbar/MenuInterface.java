/*
 * Callback ToolbarFragment uses when its menu icon is tapped.
 */
package telvelin.globo.com.globosatplay.toolbar;

public interface MenuInterface {
    void clickOpenMenu();
}
