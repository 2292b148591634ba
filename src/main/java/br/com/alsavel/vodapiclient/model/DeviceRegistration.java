/*
 * Serializable value object for one device registration: its udid, whether it is bound, whether
 * and when it can be removed, and a title. It only holds data; getters and setters pass values
 * through unchanged, and toString prints all five fields.
 */
package br.com.alsavel.vodapiclient.model;

import java.io.Serializable;

public class DeviceRegistration implements Serializable {

    private String udid;
    /**
     * Boxed Boolean, so null is possible alongside true and false; the same holds for
     * is_removable.
     */
    private Boolean binded;
    private Boolean is_removable;
    /**
     * Kept as a String; no parsing into a date or duration happens here.
     */
    private String can_be_removed_in;
    private String title;

    /**
     * Leaves every field null.
     */
    public DeviceRegistration() {
    }

    public DeviceRegistration(String udid, Boolean binded, Boolean is_removable, String can_be_removed_in, String title) {
        this.udid = udid;
        this.binded = binded;
        this.is_removable = is_removable;
        this.can_be_removed_in = can_be_removed_in;
        this.title = title;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public Boolean getBinded() {
        return binded;
    }

    public void setBinded(Boolean binded) {
        this.binded = binded;
    }

    public Boolean getIs_removable() {
        return is_removable;
    }

    public void setIs_removable(Boolean is_removable) {
        this.is_removable = is_removable;
    }

    public String getCan_be_removed_in() {
        return can_be_removed_in;
    }

    public void setCan_be_removed_in(String can_be_removed_in) {
        this.can_be_removed_in = can_be_removed_in;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DeviceRegistration{" +
                "udid='" + udid + '\'' +
                ", binded=" + binded +
                ", is_removable=" + is_removable +
                ", can_be_removed_in='" + can_be_removed_in + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

}
