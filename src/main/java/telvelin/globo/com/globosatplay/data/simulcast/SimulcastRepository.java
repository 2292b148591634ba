/*
 * Serves the simulcast schedule either from the network or from a JSON copy kept in
 * SimulcastSharedPreferences. When showLoader is true or no copy is stored, it fetches from
 * SimulcastApi, maps the result, saves it as JSON and returns it. Otherwise it parses the stored
 * JSON back into entities. Any I/O or JSON parse failure deletes the stored copy, so the next call
 * goes to the network.
 */
package telvelin.globo.com.globosatplay.data.simulcast;

import br.com.alsavel.android.simulcast.SimulcastApi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastRepositoryContract;

public class SimulcastRepository implements GetSimulcastRepositoryContract {

    private static final String TAG = "simulcast_repository";
    private final SimulcastApi simulcastApi;
    private final SimulcastSharedPreferences sharedPreferences;

    public SimulcastRepository(SimulcastApi simulcastApi, SimulcastSharedPreferences sharedPreferences) {
        this.simulcastApi = simulcastApi;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public List<SimulcastEntity> getSimulcast(Double latitude, Double longitude, boolean showLoader) throws Throwable {
        try {

            if (!sharedPreferences.hasLocalSimulcast() || showLoader) {
                // Missing coordinates go to the API as null rather than as the string "null".
                String latParam = latitude != null ? String.valueOf(latitude) : null;
                String lngParam = longitude != null ? String.valueOf(longitude) : null;

                List<SimulcastEntity> simulcastEntities = SimulcastEntityMapper.from(simulcastApi.getSimulcast(latParam, lngParam));

                Gson simulcastGson = new Gson();
                String simulcastListString = simulcastGson.toJson(simulcastEntities);
                sharedPreferences.putSimulcast(simulcastListString);

                return simulcastEntities;
            } else {
                return getLocalSimulcast();
            }
        } catch (IOException | JsonSyntaxException e) {
            sharedPreferences.deleteSimulcast();
            // Rethrows the underlying cause when there is one, so callers see the original error
            // rather than its wrapper.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    private ArrayList<SimulcastEntity> getLocalSimulcast() throws JsonSyntaxException {
        String simulcastsString = sharedPreferences.getSimulcasts();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build SimulcastEntity objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<SimulcastEntity>>() {
        }.getType();

        return gson.fromJson(simulcastsString, listType);
    }
}
