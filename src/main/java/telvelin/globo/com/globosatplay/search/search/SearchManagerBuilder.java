/*
 * Builds a SearchManager for one query, backed by a SearchApi configured from the base URL,
 * product and authorization token string resources and a fixed value of 20.
 */
package telvelin.globo.com.globosatplay.search.search;

import android.content.Context;

import br.com.alsavel.android.searchapi.SearchApi;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.data.search.SearchManager;

public class SearchManagerBuilder {

    public static SearchManager create(Context context, String query) {

        return new SearchManager(
                new SearchApi(
                        context.getString(R.string.search_api_base_url),
                        context.getString(R.string.api_produto),
                        context.getString(R.string.api_authorization_token),
                        20
                ),
                query
        );
    }
}
