/*
 * Performs an account change and reports back through the given callback.
 */
package telvelin.globo.com.globosatplay.domain.authentication.change;

public interface ChangeAccountRepository {
    void change(ChangeAccountCallback callback);
}
