/*
 * Package-private callback that receives the boolean answer of HasTagInteractor.
 */
package telvelin.globo.com.globosatplay.domain.notification.hastag;

interface HasTagCallback {
    void hasTag(boolean hasTag);
}
