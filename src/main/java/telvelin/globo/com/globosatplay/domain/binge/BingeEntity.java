/*
 * Base for finding the next episode to play from a position in a list. Subclasses implement
 * getNextPosition, which changes mediaPosition in place. It signals a bad list size, a bad
 * position or the absence of a next media through the nested checked exceptions.
 */
package telvelin.globo.com.globosatplay.domain.binge;

public abstract class BingeEntity {

    protected int mediaPosition;
    protected int listSize;

    public BingeEntity(int mediaPosition, int listSize) {
        this.mediaPosition = mediaPosition;
        this.listSize = listSize;
    }

    protected boolean isListSizeValid() {
        return listSize >= 1;
    }

    class InvalidPositionException extends Exception {
    }

    class InvalidListSizeException extends Exception {
    }

    class NoNextPositionException extends Exception {
    }

    public abstract NextMediaEntity getNextPosition() throws NoNextPositionException, InvalidListSizeException, InvalidPositionException;
}
