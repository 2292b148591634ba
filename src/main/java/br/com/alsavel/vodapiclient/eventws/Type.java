/*
 * Tells EventWS how to parse a channel's data: as one Day, a list of Events or a list of Medias.
 */
package br.com.alsavel.vodapiclient.eventws;

enum Type {
    DAY, EVENT, MEDIAS
}
