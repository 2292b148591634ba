/*
 * Holds one inflated authorizer row and caches its logo ImageView, looked up once at construction
 * so binding does not search the views again.
 */
package telvelin.globo.com.globosatplay.authorizer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import telvelin.globo.com.globosatplay.R;

class AuthorizerViewHolder extends RecyclerView.ViewHolder {

    ImageView logoImageView;

    AuthorizerViewHolder(View view) {
        super(view);
        logoImageView = view.findViewById(R.id.logo_imageview);
    }
}
