/*
 * Media types, each holding the plural path name that toString returns, e.g. SHOW prints "shows".
 */
package br.com.alsavel.vodapiclient;

public enum MediaKind {
    SHOW("shows"),
    MOVIE("movies"),
    BROADCAST("broadcast"),
    EPISODES("episodes"),
    PROGRAM("programs");

    private final String name;

    MediaKind(String name) {
        this.name = name;
    }

    /**
     * Accepts singular or plural forms, but "broadcast" has only one form. Any other text falls
     * back to EPISODES, and a null name throws NullPointerException from the string switch.
     */
    public static MediaKind getKind(String name) {
        switch (name) {
            case "shows":
            case "show":
                return SHOW;
            case "movies":
            case "movie":
                return MOVIE;
            case "broadcast":
                return BROADCAST;
            case "episodes":
            case "episode":
                return EPISODES;
            case "programs":
            case "program":
                return PROGRAM;
            default:
                return EPISODES;
        }
    }

    @Override public String toString() {
        return name;
    }
}
