/*
 * Reports a rating click. execute stores the channel, satisfaction and option, then passes this
 * interactor to mInteractorExecutor. run() joins satisfaction and option with a pipe, normalises
 * the result and sends it with the channel as the action through repository.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import java.util.Locale;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaClickRate extends Interactor {

    private GaRepositoryContract repository;

    private String satisfaction;
    private String option;
    private String mChannelName;

    public GaClickRate(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        this.repository = repository;
    }

    @Override
    public void run() {

        String value = "";
        value += satisfaction + "|";
        value += option;
        // Only outer whitespace of the joined string is trimmed, and case is lowered with the
        // default locale; e.g. ' Good|Fast ' becomes 'good|fast'. Nothing is slugified here, and a
        // null part becomes the text 'null' through string concatenation.
        value = value.trim().toLowerCase(Locale.getDefault());

        repository.sendEvent("Clique - Avaliação", this.mChannelName, value);
    }

    public void execute(String channelName, String satisfaction, String option) {
        this.satisfaction = satisfaction;
        this.option = option;
        this.mChannelName = channelName;

        this.mInteractorExecutor.run(this);
    }
}
