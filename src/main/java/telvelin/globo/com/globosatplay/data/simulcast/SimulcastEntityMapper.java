/*
 * Converts live simulcast records from the simulcast library into domain entities, turning the
 * channel's color string into an Android color int and nullable Boolean flags into plain booleans.
 * from maps a whole list with every field. fromSimulcast maps one record but copies only the
 * channel data plus title and description, and those only when a channel exists. Both methods
 * create a channel entity only when the source has a channel, so it stays null otherwise.
 */
package telvelin.globo.com.globosatplay.data.simulcast;

import android.graphics.Color;

import br.com.alsavel.android.simulcast.Simulcast;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastChannelEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public class SimulcastEntityMapper {

    /**
     * Package-private constructor; both mapping methods are static, so callers need no instance.
     */
    SimulcastEntityMapper() {
    }

    static List<SimulcastEntity> from(List<Simulcast> simulcasts) {
        final List<SimulcastEntity> simulcastEntities = new ArrayList<>();
        for (Simulcast simulcast : simulcasts) {
            final SimulcastEntity simulcastEntity = new SimulcastEntity();
            if (simulcast.channel != null) {
                simulcastEntity.channel = new SimulcastChannelEntity();
                // White is the fallback for a null or empty color; a non-empty string that
                // Color.parseColor cannot read makes it throw IllegalArgumentException, which ends
                // the whole list mapping.
                int colorInt = Color.WHITE;
                String colorString = simulcast.channel.color;
                if (colorString != null && !colorString.isEmpty()) {
                    colorInt = Color.parseColor(colorString);
                }
                simulcastEntity.channel.id = simulcast.channel.id;
                simulcastEntity.channel.color = colorInt;
                simulcastEntity.channel.title = simulcast.channel.title;
                simulcastEntity.channel.isFeatured = simulcast.channel.isFeatured;
                // A null Boolean counts as false, where unboxing it directly would throw
                // NullPointerException.
                simulcastEntity.channel.isGeofencing = simulcast.channel.isGeofencing != null && simulcast.channel.isGeofencing;
                simulcastEntity.channel.slug = simulcast.channel.slug;
            }
            simulcastEntity.startAt = simulcast.startAt;
            simulcastEntity.durationInMilli = simulcast.durationInMilli;
            simulcastEntity.mediaID = simulcast.mediaID;
            simulcastEntity.isLive = simulcast.isLive != null && simulcast.isLive;
            // isOpen is the inverse of isSubscriberOnly: a subscriber-only stream gives isOpen
            // false.
            simulcastEntity.isOpen = !simulcast.isSubscriberOnly;
            simulcastEntity.title = simulcast.title;
            simulcastEntity.description = simulcast.description;
            simulcastEntity.snapshotURL = simulcast.snapshotUrl;
            simulcastEntity.imageURL = simulcast.imageUrl;

            simulcastEntities.add(simulcastEntity);
        }
        return simulcastEntities;
    }

    public static SimulcastEntity fromSimulcast(Simulcast simulcast) {

        final SimulcastEntity simulcastEntity = new SimulcastEntity();
        if (simulcast.channel != null) {
            simulcastEntity.channel = new SimulcastChannelEntity();
            int colorInt = Color.WHITE;
            String colorString = simulcast.channel.color;
            if (colorString != null && !colorString.isEmpty()) {
                colorInt = Color.parseColor(colorString);
            }
            simulcastEntity.channel.id = simulcast.channel.id;
            simulcastEntity.channel.color = colorInt;
            simulcastEntity.channel.title = simulcast.channel.title;
            simulcastEntity.channel.isFeatured = simulcast.channel.isFeatured;
            simulcastEntity.channel.isGeofencing = simulcast.channel.isGeofencing != null && simulcast.channel.isGeofencing;
            simulcastEntity.channel.slug = simulcast.channel.slug;
            // Title and description are set only inside the channel check, so a record with no
            // channel gives an entity with every field unset.
            simulcastEntity.title = simulcast.title;
            simulcastEntity.description = simulcast.description;

        }

        return simulcastEntity;
    }
}
