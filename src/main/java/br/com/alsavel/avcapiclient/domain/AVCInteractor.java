/*
 * Runs a version check on a background executor and delivers the result to a callback through
 * MainThread. execute stores the request arguments and callback in fields, then hands the
 * interactor to the executor, which calls run. run queries the repository and posts either an
 * entity or an error message. Because the arguments live in shared fields, a second execute can
 * overwrite them before an earlier run reads them. The nested Builder wires the concrete
 * repository to the ThreadExecutor and UIThread singletons.
 */
package br.com.alsavel.avcapiclient.domain;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.avcapiclient.data.AVCApiClient;
import br.com.alsavel.avcapiclient.data.AVCRepository;
import br.com.alsavel.avcapiclient.domain.base.Interactor;
import br.com.alsavel.avcapiclient.domain.base.InteractorExecutor;
import br.com.alsavel.avcapiclient.domain.base.MainThread;
import br.com.alsavel.avcapiclient.domain.base.ThreadExecutor;
import br.com.alsavel.avcapiclient.domain.level.AVCEntity;
import br.com.alsavel.avcapiclient.domain.level.AVCLevel;
import br.com.alsavel.avcapiclient.presentation.UIThread;

public class AVCInteractor extends Interactor {

    private AVCRepositoryContract mRepository;

    private AVCCallback avcCallback;

    private Integer mPlatformNumber;
    private Integer mApplicationNumber;
    private Integer versionNumber;
    private String playerVersion;

    AVCInteractor(InteractorExecutor interactorExecutor,
                  MainThread mainThread, AVCRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    private void postAVCEntity(final AVCEntity avcEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                avcCallback.onSuccess(avcEntity);
            }
        });
    }

    @Override
    public void run() {
        try {
            AVCEntity avcEntity = mRepository.checkAVC(mPlatformNumber, mApplicationNumber, versionNumber, playerVersion);
            postAVCEntity(avcEntity);
        } catch (AVCException exception) {
            // A service-reported error is not surfaced as a failure. The callback receives an
            // UP_TO_DATE entity with no redirect or message, so the app carries on as if it were
            // current.
            postAVCEntity(new AVCEntity(null, AVCLevel.UP_TO_DATE, null ));

        } catch (Exception exception) {
            // Network, parse and null-body failures go to onFailure with the exception's message,
            // which may itself be null.
            String errorMessage = exception.getMessage();
            postErrorMessage(errorMessage);
        }
    }

    private void postErrorMessage(final String errorMessage) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                avcCallback.onFailure(errorMessage);
            }
        });
    }

    /**
     * avcCallback must be non-null, because run posts to it on every path.
     */
    public void execute(@NonNull Integer plataformNumber, @NonNull Integer aplicationNumber,
                        @NonNull Integer versionNumber, @Nullable String playerVersion, AVCCallback avcCallback) {

        this.mPlatformNumber = plataformNumber;
        this.mApplicationNumber = aplicationNumber;
        this.versionNumber = versionNumber;
        this.playerVersion = playerVersion;
        this.avcCallback = avcCallback;

        // The fields are assigned before this hand-off so that run reads this call's arguments.
        mInteractorExecutor.run(this);
    }

    public static class Builder {

        public AVCInteractor create(@NonNull Context context) {
            AVCRepositoryContract avcRepository = new AVCRepository(new AVCApiClient(context));

            return new AVCInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), avcRepository);
        }
    }
}
