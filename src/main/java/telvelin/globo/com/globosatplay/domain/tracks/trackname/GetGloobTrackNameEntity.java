/*
 * Renames four standard track titles to their Gloob variants. Each entity is changed in place, so
 * the caller's objects change too, and every entity, renamed or not, is copied into a new list in
 * the original order.
 */
package telvelin.globo.com.globosatplay.domain.tracks.trackname;

import java.util.ArrayList;

class GetGloobTrackNameEntity {

    static public ArrayList<TrackNameEntity> transform(ArrayList<TrackNameEntity> entities){
        ArrayList<TrackNameEntity> trackNameEntities = new ArrayList<>();
        for(TrackNameEntity entity : entities){
            // A title outside the four cases passes through unchanged; a null title makes the
            // String switch throw NullPointerException.
            switch (entity.title){
                case "Destaques":
                    entity.title = "Gloob Recomenda";
                    break;
                case "Mais Vistos":
                    entity.title = "Todo Mundo Vê";
                    break;
                case "Mais Recentes":
                    entity.title = "Chegou Agora";
                    break;
                case "Top Programas":
                    entity.title = "Tá Bombando!";
                    break;
            }
            trackNameEntities.add(entity);
        }
        return trackNameEntities;
    }

}
