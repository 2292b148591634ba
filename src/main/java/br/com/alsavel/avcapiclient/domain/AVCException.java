package br.com.alsavel.avcapiclient.domain;

/**
 * Thrown when the AVC server answers with an error message ("erro") instead of a level.
 */
public class AVCException extends Exception {

    public AVCException(String message) {
        super(message);
    }
}
