/*
 * User-experience track kinds, each carrying a slug that toString returns; UXTrackPresenter sends
 * that slug as the analytics label.
 */
package telvelin.globo.com.globosatplay.tracks.uxtracks;

public enum UXTrackType {
    WATCH_LATER("assistir-mais-tarde"),
    FAVORITE("favoritos"),
    HISTORY("historico"),
    KEEP_WATCHING("continuar-assistindo");

    private final String name;

    private UXTrackType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
