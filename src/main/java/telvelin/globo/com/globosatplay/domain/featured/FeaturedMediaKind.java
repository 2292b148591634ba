/*
 * Maps the strings media, program and transmission to enum constants, and maps them back to the
 * same strings through toString.
 */
package telvelin.globo.com.globosatplay.domain.featured;

public enum  FeaturedMediaKind {
    MEDIA("media"),
    PROGRAM("program"),
    TRANSMISSION("transmission");

    private final String name;

    private FeaturedMediaKind(final String name){
        this.name = name;
    }

    /**
     * Any other string falls back to MEDIA. A null argument throws NullPointerException, since
     * switching on a null String does.
     */
    public static FeaturedMediaKind getKind(final String string){
        switch (string) {
            case "media":
                return MEDIA;
            case "program":
                return PROGRAM;
            case "transmission":
                return TRANSMISSION;
            default:
                return MEDIA;
        }

    }

    @Override
    public String toString() {
        return name;
    }
}
