/*
 * Stores and reads one boolean flag in a private SharedPreferences file that decides whether the
 * contextual tutorial is shown. The key is absent until the first setShow call, so
 * isToShowTutorial returns true by default. Each method opens the preferences by name on every
 * call, and no state is cached in the object.
 */
package telvelin.globo.com.globosatplay.data.contextualtutorial;

import android.content.Context;
import android.content.SharedPreferences;

import telvelin.globo.com.globosatplay.domain.contextualtutorial.ContextualTutorialRepository;

public class ContextualTutorialManager implements ContextualTutorialRepository {

    private static final String CONTEXTUAL_TUTORIAL_KEY = "CONTEXTUAL_TUTORIAL_KEY_CHROMECAST";
    private static final String CONTEXTUAL_TUTORIAL_PREFERENCES = "CONTEXTUAL_TUTORIAL_PREFERENCES";

    private final Context context;

    public ContextualTutorialManager(final Context context) {
        this.context = context;
    }

    @Override
    public boolean isToShowTutorial() {
        final SharedPreferences preferences = context.getSharedPreferences(CONTEXTUAL_TUTORIAL_PREFERENCES, Context.MODE_PRIVATE);

        // The default of true means the tutorial shows until setShow(false) has been stored.
        return preferences.getBoolean(CONTEXTUAL_TUTORIAL_KEY, true);
    }

    @Override
    public void setShow(final boolean show) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(CONTEXTUAL_TUTORIAL_PREFERENCES, Context.MODE_PRIVATE).edit();

        editor.putBoolean(CONTEXTUAL_TUTORIAL_KEY, show);
        // commit() writes synchronously and returns a success flag, which is not checked here, so
        // a failed write goes unnoticed.
        editor.commit();
    }
}
