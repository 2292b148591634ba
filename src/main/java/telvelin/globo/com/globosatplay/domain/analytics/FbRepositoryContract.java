package telvelin.globo.com.globosatplay.domain.analytics;

import java.util.List;

/**
 * Contract for FB repository
 */
public interface FbRepositoryContract {
    /**
     * Send event with provided parameters
     */
    void sendEvent(String eventName, List<FbParameterEntity> parameters);
}
