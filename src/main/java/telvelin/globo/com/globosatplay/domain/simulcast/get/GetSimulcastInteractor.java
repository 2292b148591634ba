/*
 * Fetches the simulcast list from a repository when the executor runs this object, then posts the
 * list or the error to a callback on the main thread. The getSimulcast overloads store the flavor,
 * optional coordinates and callback in fields before submitting, and run reads them. Because the
 * request lives in shared fields, a second call made before run reads them replaces the first
 * one's parameters.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.get;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastFilterEntity;

public class GetSimulcastInteractor extends Interactor {

    private final GetSimulcastRepositoryContract mRepository;
    /**
     * Chooses between the coordinate-free request and the one using latitude and longitude.
     */
    private boolean isGeofenced = false;
    private boolean forceUpdate = false;
    private double latitude;
    private double longitude;
    private Integer mFlavorId;

    protected GetSimulcastInteractorCallback callback;

    public GetSimulcastInteractor(InteractorExecutor interactorExecutor,
                                  MainThread mainThread,
                                  GetSimulcastRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        mRepository = repository;
    }

    @Override
    public void run() {
        try {
            // Without coordinates, both latitude and longitude are passed as null.
            if(!isGeofenced)
                onSuccess(mRepository.getSimulcast(null,null, forceUpdate));
            else
                onSuccess(mRepository.getSimulcast(latitude,longitude, forceUpdate));

            // Reached only after the repository returned and onSuccess finished; a thrown error
            // skips this reset, so the forced refresh also applies to the next run.
            forceUpdate = false;
        } catch (Throwable throwable) {
            onFailure(throwable);
        }
    }

    public void getSimulcast(Integer FlavorId, GetSimulcastInteractorCallback callback){
        mFlavorId = FlavorId;
        this.callback = callback;
        isGeofenced = false;
        mInteractorExecutor.run(this);
    }

    public void getSimulcast(double latitude, double longitude, Integer FlavorId, GetSimulcastInteractorCallback callback){
        mFlavorId = FlavorId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
        isGeofenced = true;
        mInteractorExecutor.run(this);
    }

    public void forceNextUpdateSimulcastGetFromWeb(){
        forceUpdate = true;
    }

    protected void onSuccess(List<SimulcastEntity> simulcasts) {

        final Integer flavorId = mFlavorId;
        final List<SimulcastEntity> finalOrderedArray;

        // With a flavor, SimulcastFilterEntity orders the list for it; with null the repository's
        // list is delivered unchanged.
        if(flavorId != null) {
            finalOrderedArray = SimulcastFilterEntity.getOrderedByFlavorSimulcasts(flavorId, simulcasts);
        } else {
            finalOrderedArray = simulcasts;
        }

        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetSimulcastInteractorSuccess(finalOrderedArray);
            }
        });
    }

    /**
     * Errors thrown by the repository or by onSuccess, including a subclass override, both end up
     * here.
     */
    protected void onFailure(final Throwable throwable) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetSimulcastInteractorFailure(throwable);
            }
        });
    }
}
