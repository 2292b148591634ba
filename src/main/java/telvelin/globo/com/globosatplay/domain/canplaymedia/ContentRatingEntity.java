/*
 * Parses a content rating string into a numeric value for parental-control comparison and a
 * display title.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

public class ContentRatingEntity {
    String title;
    int value;

    public ContentRatingEntity(String contentRating) throws ContentRatingFormatException {
        try {
            this.value = Integer.parseInt( contentRating );
            // Only 0, 10, 12, 14, 16 and 18 pass. Any other number, such as 15, throws
            // ContentRatingFormatException, and the catch below does not stop it because it
            // catches only NumberFormatException.
            if(value != 10 && value != 12 && value != 14 && value != 16 && value != 18 && value != 0)
                throw new ContentRatingFormatException(contentRating);
            else
                this.title = contentRating;
        }catch (NumberFormatException ex){
            // Any input that is not a number lands here, including null, because Integer.parseInt
            // throws NumberFormatException for null.
            if("".equals(contentRating)){
                this.value = 18; //consider that empty rating is 18
                this.title = "off";
            }else if(contentRating == null || contentRating.equalsIgnoreCase("l")||contentRating.equalsIgnoreCase("li")||contentRating.equalsIgnoreCase("er")) {
                this.value = 0;
                this.title = "l";
            }else
                throw new ContentRatingFormatException(contentRating);
        }
    }

    /**
     * The default rating matches the null and l case.
     */
    public ContentRatingEntity(){
        this.value = 0;
        this.title = "l";
    }

    @Override
    public String toString() {
        return "Content Rating \n"+
                "Title: "+this.title+"\n"+
                "Value: "+String.valueOf(this.value);
    }
}
