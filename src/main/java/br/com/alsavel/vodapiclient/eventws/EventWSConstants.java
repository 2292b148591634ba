/*
 * Holds the key names and values used in identifier maps and subscribe commands. The
 * package-private keys and channel names build identifiers inside EventWS. The public command,
 * identifier, type and message keys and the subscribe values are open to other packages.
 */
package br.com.alsavel.vodapiclient.eventws;

public class EventWSConstants {

    static final String KEY_CHANNEL = "channel";
    static final String KEY_EVENT_ID = "event_id";
    static final String KEY_DAY_ID = "day_id";

    public static final String KEY_COMMAND = "command";
    public static final String KEY_IDENTIFIER = "identifier";
    public static final String KEY_TYPE = "type";
    public static final String KEY_MESSAGE = "message";
    public static final String VALUE_SUBSCRIBE = "subscribe";
    public static final String VALUE_UNSUBSCRIBE = "unsubscribe";

    static final String CHANNEL_NAME_NEXT_DAY = "NextDaysChannel";
    static final String CHANNEL_NAME_EVENT = "EventsChannel";
    static final String CHANNEL_NAME_MEDIA = "MediaChannel";

}
