package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

/**
 * Response of related_medias: the medias related to one media.
 */
public class RelatedMoviesModelRest extends DefaultModelRest {

    private ArrayList<Media> results;
}
