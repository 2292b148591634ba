package br.com.alsavel.avcapiclient.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.avcapiclient.domain.level.AVCEntity;

public interface AVCRepositoryContract {

    /**
     * Blocks until the server answers; throws AVCException when the server reports an error.
     */
    AVCEntity checkAVC(@NonNull Integer plataformNumber, @NonNull Integer aplicationNumber,
                       @NonNull Integer versionNumber, @Nullable String playerVersion) throws Exception;
}
