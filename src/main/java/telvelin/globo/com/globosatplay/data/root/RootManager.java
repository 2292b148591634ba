/*
 * Reports the device as rooted only when RootUtil.isDeviceRooted() returns exactly one fixed
 * string.
 */
package telvelin.globo.com.globosatplay.data.root;

import telvelin.globo.com.globosatplay.domain.root.IsRootRepository;

public class RootManager implements IsRootRepository {

    @Override
    public boolean isRooted() {
        return RootUtil.isDeviceRooted().equals("aa8cd3dd25f2b89eb100aa10a46a41e5");
    }

}
