/*
 * Fills a grid of channel logos from a list of URL strings. Each cell is inflated from a layout,
 * and its logo image is loaded by position.
 */
package telvelin.globo.com.globosatplay.tutorial.page2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

class TutorialChannelViewModelAdapter extends RecyclerView.Adapter<TutorialChannelViewHolder>{

    private Context context;
    private List<String> items;

    @Override
    public TutorialChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here for later use in onBindViewHolder, so binding relies on a
        // holder having been created first.
        context = parent.getContext();
        View view = View.inflate(context, R.layout.item_tutorial_channel, null);
        return new TutorialChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TutorialChannelViewHolder holder, int position) {
        String url = items.get(position);
        ImageUtils.loadFitCenter(context, url, null, holder.logo);
    }

    @Override
    public int getItemCount() {
        // Before update is called the list is null, so the grid reports zero items instead of
        // failing.
        return items != null ? items.size() : 0;
    }

    public void update(List<String> items){
        this.items = items;
        // Announces every URL as inserted starting at position 0. For example, a 4-item list
        // yields an insert covering positions 0 to 3.
        notifyItemRangeInserted(0, items.size());
    }
}
