/*
 * Declares a single no-argument callback that implementers run on completion.
 */
package telvelin.globo.com.globosatplay.refactor.Listener;

public interface DfpCompletionListener {
    void onDfpCompleted();
}
