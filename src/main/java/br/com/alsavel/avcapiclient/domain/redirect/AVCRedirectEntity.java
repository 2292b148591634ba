package br.com.alsavel.avcapiclient.domain.redirect;

import java.io.Serializable;

/**
 * Where a dead version sends the user: a site or another app, and the product's name.
 */
public class AVCRedirectEntity implements Serializable {

    public AVCRedirectType type;

    public String path;

    public String productName;

    @Override
    public String toString() {
        return "AVCRedirectEntity{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }
}
