/*
 * Holds the header row's image and title views, looked up once when the holder is created, so each
 * bind only sets values.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

class HeaderSimulcastListViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    HeaderSimulcastListViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.header_imageview);
        title = view.findViewById(R.id.header_title_view);
    }
}
