/*
 * Looks up the account, answering through the callback's success or failure method.
 */
package telvelin.globo.com.globosatplay.domain.authentication.get;

public interface GetAccountRepository {

    void get(GetAccountCallback callback);
}
