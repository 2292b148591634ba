/*
 * Checked exception thrown by ContentRatingEntity when a rating string is neither an accepted
 * number nor an accepted label. Its message quotes the value received and lists the accepted
 * formats.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

public class ContentRatingFormatException extends Exception{

    /**
     * Passes the formatted text to Exception, so getMessage returns it.
     */
    public ContentRatingFormatException(String receivedValue){
        super(formatMessage(receivedValue));
    }

    /**
     * Builds a message over several lines. The received value sits inside single quotes, so an
     * empty or blank value stays visible, and a null value is appended as the text null by
     * StringBuilder.
     */
    private static String formatMessage(String receivedValue){
        final String message = new StringBuilder()
                .append("Invalid content rating format.")
                .append("\n")
                .append("Received: ")
                .append("'")
                .append(receivedValue)
                .append("'")
                .append("\n")
                .append("But the accepted formats are:")
                .append("\n")
                .append("empty string, null string (value considered will be 0)")
                .append("\n")
                .append("l")
                .append("\n")
                .append("li")
                .append("\n")
                .append("er")
                .append("\n")
                .append("10")
                .append("\n")
                .append("12")
                .append("\n")
                .append("14")
                .append("\n")
                .append("16")
                .append("\n")
                .append("18")
                .append("\n")
                .append("everything is case insensitive ;)")
                .toString();
        return message;
    }
}
