package br.com.alsavel.avcapiclient.domain;

import br.com.alsavel.avcapiclient.domain.level.AVCEntity;

/**
 * Result of the version check, delivered on the main thread.
 */
public interface AVCCallback {

    void onSuccess(AVCEntity avcEntity);

    void onFailure(String errorMessage);
}
