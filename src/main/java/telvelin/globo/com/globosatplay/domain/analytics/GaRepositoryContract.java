package telvelin.globo.com.globosatplay.domain.analytics;

import java.util.Map;

/**
 * Contract for GA Repository
 */
public interface GaRepositoryContract {
    /**
     * Send a screen to be tracked in google analytics
     * @param screenPath Path ex: Home/Vod/Terror
     */
    void sendScreen(String screenPath);

    /**
     * Send event to google analytics
     */
    void sendEvent(String category, String action, String label);

    /**
     * Generic method to send a dimension or custom dimension
     * @param dimensions  Map where it keys is the indexes and values it values
     */
    void sendDimension(Map<Integer, String> dimensions);

}
