package br.com.alsavel.vodapiclient;

/**
 * Product list, each with the name used in the API path.
 */
@Deprecated
public enum Product {

    ALSAVEL_PLAY("globosatplay"),
    TELECINE_PLAY("telecineplay"),
    PREMIERE_PLAY("premiereplay"),
    COMBATE_PLAY("combateplay"),
    PHILOS_PLAY("philosplay");

    /**
     * This differs from name(): ALSAVEL_PLAY.name is "globosatplay", while name() returns
     * "ALSAVEL_PLAY".
     */
    public final String name;

    Product(String str) {
        name = str;
    }
}
