/*
 * Callbacks the cross product presenter uses to render the product and the authorizer list, and to
 * open Chrome, the app or its store page.
 */
package telvelin.globo.com.globosatplay.cross;

import android.support.annotation.NonNull;

import java.util.List;

interface CrossProductView {

    void updateProduct(ProductViewModel productViewModel);

    void showProvidersLoading();

    void hideProvidersLoading();

    void updateAuthorizer(List<String> authorizers);

    boolean hasChrome();

    void doCrossViaChrome(@NonNull String url);

    void openApp(@NonNull String packageName);

    void openPlayStore(@NonNull String packageName);
    
    String getGaChannel();
}
