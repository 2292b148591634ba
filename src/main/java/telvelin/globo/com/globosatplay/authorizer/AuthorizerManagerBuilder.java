/*
 * Builds the authorizer repository: an AuthorizerManager wrapping an AuthorizerApiClient set up
 * with the product id from string resources, so callers only need a Context.
 */
package telvelin.globo.com.globosatplay.authorizer;

import android.content.Context;

import br.com.alsavel.android.auth.data.authorizer.AuthorizerApiClient;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.data.authorizer.AuthorizerManager;
import telvelin.globo.com.globosatplay.domain.authorizer.AuthorizerRepository;

public class AuthorizerManagerBuilder {
    public static AuthorizerRepository create(Context context) {
        return new AuthorizerManager(new AuthorizerApiClient(context.getString(R.string.auth_product_id)));
    }
}
