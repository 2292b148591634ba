package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.WatchProgress;

import java.util.ArrayList;

/**
 * Response of the watch_history, watch_later and watch_favorite lists: one progress entry per
 * watched item.
 */
public class WatchModelRest extends DefaultModelRest {

    private ArrayList<WatchProgress> results;
}
