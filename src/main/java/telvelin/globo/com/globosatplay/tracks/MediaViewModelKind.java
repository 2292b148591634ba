/*
 * Selects the media row layout; its values 0 to 2 serve directly as RecyclerView view types, below
 * the adapter's banner types 3 and 4.
 */
package telvelin.globo.com.globosatplay.tracks;

public enum MediaViewModelKind {
    THUMB_VERTICAL(0),
    THUMB_HORIZONTAL(1),
    CARD(2);

    private final int value;
    private MediaViewModelKind(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any other value falls back to CARD.
     */
    public static MediaViewModelKind fromValue(int value){
        switch (value){
            case 0:
                return THUMB_VERTICAL;
            case 1:
                return THUMB_HORIZONTAL;
            default:
                return CARD;
        }
    }
}
