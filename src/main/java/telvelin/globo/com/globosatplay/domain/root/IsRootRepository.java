/*
 * Declares a check that answers whether the device is rooted.
 */
package telvelin.globo.com.globosatplay.domain.root;

public interface IsRootRepository {

    boolean isRooted();
}
