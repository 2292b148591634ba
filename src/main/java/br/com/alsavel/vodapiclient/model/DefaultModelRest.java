package br.com.alsavel.vodapiclient.model;

/**
 * Envelope shared by the list responses: count, next and previous page links, and the
 * code/status/message of the answer. Subclasses add their own results list. Field names are the
 * JSON keys. next is null on the last page.
 */
public class DefaultModelRest {

    private Integer code;
    private String status;
    private String message;

    private int count;
    private String next;
    private String previous;

    public DefaultModelRest() {
    }

    public DefaultModelRest(Integer code, String status, String message) {
        this.code = code;
        this.status = status;
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }
}
