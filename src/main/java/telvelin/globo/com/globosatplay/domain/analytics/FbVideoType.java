package telvelin.globo.com.globosatplay.domain.analytics;

/**
 * Enum to keeps video type 'VOD' or 'Live'
 */
public enum FbVideoType {
    LIVE("Live"),
    VOD ("VOD");

    private final String name;

    FbVideoType(String s) {
        name = s;
    }

    /**
     * This returns the display label ("Live" or "VOD") that is sent as the parameter value. name()
     * still returns LIVE or VOD.
     */
    public String toString() {
        return name;
    }
}
