/*
 * Next-media rule for a single list, counting down, so the next item is the one before the current
 * index. Take listSize 5. Position 3 yields 2 with season 0. Position 0 drops to -1 and throws
 * NoNextPositionException. A position outside 0 to 4 throws InvalidPositionException.
 */
package telvelin.globo.com.globosatplay.domain.binge;

public class BingeNonLinearProgramEntity extends BingeEntity {

    public BingeNonLinearProgramEntity(int mediaPosition, int listSize) {
        super(mediaPosition, listSize);
    }

    @Override
    public NextMediaEntity getNextPosition() throws NoNextPositionException, InvalidListSizeException, InvalidPositionException {
        if (!isListSizeValid()) {
            throw new InvalidListSizeException();
        } else if (mediaPosition < listSize && mediaPosition >= 0) {
            mediaPosition--;

            if (mediaPosition < 0) {
                throw new NoNextPositionException();
            }
            return new NextMediaEntity(mediaPosition, 0);
        } else {
            throw new InvalidPositionException();
        }
    }
}
