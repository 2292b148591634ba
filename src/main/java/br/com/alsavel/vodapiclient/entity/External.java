/*
 * Holds one external-link record: its own id, an event id, an Android link string, a web link
 * string and a message. It is a plain mutable holder with one full constructor and a getter and
 * setter for each field. Unlike most entities beside it, it is not Serializable.
 */
package br.com.alsavel.vodapiclient.entity;

public class External {
    private int id;
    private int event_id;
    private String link_android;
    private String link_web;
    private String message;

    /**
     * Assigns all five values as given, with no checks.
     */
    public External(int id, int event_id, String link_android, String link_web, String message) {
        this.id = id;
        this.event_id = event_id;
        this.link_android = link_android;
        this.link_web = link_web;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getLink_android() {
        return link_android;
    }

    public void setLink_android(String link_android) {
        this.link_android = link_android;
    }

    public String getLink_web() {
        return link_web;
    }

    public void setLink_web(String link_web) {
        this.link_web = link_web;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
