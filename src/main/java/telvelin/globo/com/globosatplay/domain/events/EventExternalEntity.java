/*
 * Holds an external link to an event for Android and for the web, with accompanying text.
 */
package telvelin.globo.com.globosatplay.domain.events;

public class EventExternalEntity {

    public String linkAndroid;
    public String linkWeb;
    public String text;

}
