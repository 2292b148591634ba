/*
 * Holds a status code, two message strings, a content rating and a title as a mutable bean with a
 * getter and setter for each field. It can be built empty and filled by setters, or filled in one
 * step by the five-argument constructor.
 */
package br.com.alsavel.vodapiclient.entity;

public class ParentalControl {

    /**
     * A primitive int, so an unset status code reads as 0 rather than null.
     */
    private int api_status_code;
    private String message;
    private String api_message;
    private String content_rating;
    private String title;

    /**
     * Leaves every string null and the status code at 0.
     */
    public ParentalControl() {}

    public ParentalControl(int api_status_code, String message, String api_message, String content_rating, String title){
        this.api_status_code = api_status_code;
        this.message = message;
        this.api_message = api_message;
        this.content_rating = content_rating;
        this.title = title;
    }

    public int getApi_status_code() {
        return api_status_code;
    }

    public void setApi_status_code(int api_status_code) {
        this.api_status_code = api_status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    public String getContent_rating() {
        return content_rating;
    }

    public void setContent_rating(String content_rating) {
        this.content_rating = content_rating;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The leading and trailing newlines put each instance on its own line inside a list. For
     * example, a list of two prints as "[\nParentalControl{...}\n, \nParentalControl{...}\n]".
     */
    @Override
    public String toString() {
        return "\nParentalControl{" +
                "api_status_code=" + api_status_code +
                ", message='" + message + '\'' +
                ", api_message='" + api_message + '\'' +
                ", content_rating='" + content_rating + '\'' +
                ", title='" + title + '\'' +
                '}'+'\n';
    }
}
