/*
 * Next-media rule for season-based programs: it steps forward one position and rolls over into the
 * next season. Take listSize 10 with 3 seasons. Position 8 in season 0 gives 9. Position 9 becomes
 * 10, which wraps to position 0 of season 1. In the last season, season 2, that same step throws
 * NoNextPositionException.
 */
package telvelin.globo.com.globosatplay.domain.binge;

public class BingeLinearProgramEntity extends BingeEntity {

    public int season;
    public int seasonCount;

    public BingeLinearProgramEntity(int mediaPosition, int listSize, int currentSeason, int seasonCount) {
        super(mediaPosition, listSize);
        this.season = currentSeason;
        this.seasonCount = seasonCount;
    }

    @Override
    public NextMediaEntity getNextPosition() throws NoNextPositionException, InvalidListSizeException, InvalidPositionException {
        if (!isListSizeValid()) {
            throw new InvalidListSizeException();
        } else if (mediaPosition <= listSize) {
            mediaPosition++;

            if (mediaPosition == listSize) {
                if (season == seasonCount - 1) {
                    throw new NoNextPositionException();
                } else {
                    season++;
                    mediaPosition = 0;
                }
            }
            return new NextMediaEntity(mediaPosition, season);
        } else {
            throw new InvalidPositionException();
        }
    }
}
