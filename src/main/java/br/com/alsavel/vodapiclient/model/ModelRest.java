package br.com.alsavel.vodapiclient.model;

import java.util.ArrayList;

/**
 * List response whose results are of the given type.
 */
public class ModelRest<T> extends DefaultModelRest {

    private ArrayList<T> results;
}
