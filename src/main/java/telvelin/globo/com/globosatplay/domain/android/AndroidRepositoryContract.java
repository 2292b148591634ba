/*
 * Declares the device queries the domain layer needs: GPS state, system and hardware names, and
 * string joining.
 */
package telvelin.globo.com.globosatplay.domain.android;

import java.util.List;

public interface AndroidRepositoryContract {
    
    
    boolean isGPSEnabled();
    String joint(List<String> array, String separator);
    String getSystemName();
    String getSystemVersion();
    String getModelName();
    String getManufacturerName();
}
