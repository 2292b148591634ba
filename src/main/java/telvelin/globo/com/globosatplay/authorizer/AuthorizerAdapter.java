/*
 * Shows a list of authorizer logo URLs in a RecyclerView, one image per row. update swaps in a
 * whole new list and redraws every row, and each bound row loads its URL with fit-center scaling
 * through ImageUtils.
 */
package telvelin.globo.com.globosatplay.authorizer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

public class AuthorizerAdapter extends RecyclerView.Adapter<AuthorizerViewHolder> {

    private Context context;
    private List<String> urls;

    @Override
    public AuthorizerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's Context is kept so that onBindViewHolder can load images with it.
        context = parent.getContext();
        return new AuthorizerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_authorizer, parent, false));
    }

    @Override
    public void onBindViewHolder(AuthorizerViewHolder holder, int position) {
        final String url = urls.get(position);
        ImageUtils.loadFitCenter(context, url, null, holder.logoImageView);
    }

    @Override
    public int getItemCount() {
        // Before the first update the list is null and counts as empty.
        return this.urls == null ? 0 : this.urls.size();
    }

    public void update(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }
}
