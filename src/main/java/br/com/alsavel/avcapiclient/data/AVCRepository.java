/*
 * Fetches the raw model through AVCApiClient and maps it to an AVCEntity, turning an error field
 * in the response into an AVCException.
 */
package br.com.alsavel.avcapiclient.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.avcapiclient.domain.AVCException;
import br.com.alsavel.avcapiclient.domain.AVCRepositoryContract;
import br.com.alsavel.avcapiclient.domain.level.AVCEntity;

public class AVCRepository implements AVCRepositoryContract {

    private AVCApiClient api;

    public AVCRepository(AVCApiClient api) {
        this.api = api;
    }

    @Override
    public AVCEntity checkAVC(@NonNull Integer plataformNumber, @NonNull Integer aplicationNumber,
                              @NonNull Integer versionNumber, @Nullable String playerVersion) throws Exception{

        // This is a blocking HTTP call. If the body came back null, reading errorMessage on the
        // next line throws a NullPointerException.
        AVCModel avcModel = api.getAvc(plataformNumber, aplicationNumber, versionNumber, playerVersion);

        // AVCInteractor catches AVCException separately from other exceptions.
        if (avcModel.errorMessage != null) {
            throw new AVCException(avcModel.errorMessage);
        }

        return AVCDataMapper.avcModelToAVCEntity(avcModel);
    }
}
