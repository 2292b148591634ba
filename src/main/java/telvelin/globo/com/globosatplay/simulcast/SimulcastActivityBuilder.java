/*
 * Builds the simulcast interactors for the activity. The repository pairs an API client,
 * configured from the base URL, authorization token and product string resources, with a shared
 * preferences store. The current flavor picks which fetch interactor gets that repository. Every
 * interactor here runs on the shared ThreadExecutor and posts back through the UIThread singleton.
 */
package telvelin.globo.com.globosatplay.simulcast;

import android.content.Context;

import br.com.alsavel.android.simulcast.SimulcastApi;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.simulcast.SimulcastRepository;
import telvelin.globo.com.globosatplay.data.simulcast.SimulcastSharedPreferences;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetGloobSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastInteractor;

public class SimulcastActivityBuilder {
    public static GetSimulcastInteractor createGetSimulcastInteractor(Context context) {

        // A new repository and API client are made on every call. The context supplies the three
        // resource strings and is handed to the preferences store.
        SimulcastRepository simulcastRepository = new SimulcastRepository(
                new SimulcastApi(context.getString(R.string.simulcast_api_base_url),
                        context.getString(R.string.api_authorization_token),
                        context.getString(R.string.api_produto)),
                new SimulcastSharedPreferences(context));

        // The gloob flavor gets its own fetch interactor; every other flavor falls through to the
        // general one.
        if (Flavors.currentFlavor() == Flavors.gloob) {
            return new GetGloobSimulcastInteractor(ThreadExecutor.getInstance(),
                    UIThread.getInstance(), simulcastRepository);
        }

        return new GetSimulcastInteractor(ThreadExecutor.getInstance(),
                UIThread.getInstance(), simulcastRepository);
    }

    /**
     * The schedule interactor needs no repository, only the two shared threading singletons.
     */
    public static ScheduleSimulcastInteractor createSimulcastScheduleInterctor() {
        return new ScheduleSimulcastInteractor(ThreadExecutor.getInstance(), UIThread.getInstance());
    }
}
