/*
 * Screens the location request activity can show; each selects its texts and buttons.
 */
package telvelin.globo.com.globosatplay.geofencing;

public enum LocationRequestActivityState {
    REQUEST, ROOT, ADJUSTLATER, MOCK
}
