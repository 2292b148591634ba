/*
 * Carries the outcome of a version check: its level, an optional redirect and a message. It
 * implements Serializable so it can be put into an Intent or Bundle.
 */
package br.com.alsavel.avcapiclient.domain.level;

import br.com.alsavel.avcapiclient.domain.redirect.AVCRedirectEntity;

import java.io.Serializable;

public class AVCEntity implements Serializable {

    public AVCRedirectEntity redirectEntity;

    public AVCLevel avcLevel;

    public String message;

    public AVCEntity(AVCRedirectEntity avcRedirectEntity, AVCLevel avcLevel, String message) {
        this.redirectEntity = avcRedirectEntity;
        this.avcLevel = avcLevel;
        this.message = message;
    }

    public AVCEntity() {
    }

    @Override
    public String toString() {
        // A missing redirect prints as an empty value rather than the word null.
        return "AVCEntity{" +
                "redirectEntity=" + (redirectEntity != null ? redirectEntity.toString() : "") +
                ", avcLevel=" + avcLevel +
                ", message='" + message + '\'' +
                '}';
    }
}
