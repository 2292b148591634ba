/*
 * Holder pairing one result with whether another page exists.
 */
package br.com.alsavel.android.searchapi;

public class SearchResponse<T> {
    public T result;
    public boolean hasNext;
}
