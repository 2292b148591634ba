/*
 * The channel a simulcast belongs to, with its featured and geofencing flags and a color.
 */
package telvelin.globo.com.globosatplay.domain.simulcast;

public class SimulcastChannelEntity {
    public int id;
    public String slug;
    public String title;
    public boolean isFeatured;
    public boolean isGeofencing;
    public int color;
}
