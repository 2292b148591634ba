/*
 * Performs an account edit and reports back through the given callback.
 */
package telvelin.globo.com.globosatplay.domain.authentication.edit;

public interface EditAccountRepository {
    void edit(EditAccountCallback callback);
}
