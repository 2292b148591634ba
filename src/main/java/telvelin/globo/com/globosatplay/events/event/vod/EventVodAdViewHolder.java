/*
 * Holds a banner row's ad container and ad unit, and collapses or restores the row by setting its
 * layout height to zero or to wrap-content.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import telvelin.globo.com.globosatplay.R;

public class EventVodAdViewHolder extends RecyclerView.ViewHolder {
    final FrameLayout mPublisherAdContainer;
    final String mAdUnit;
    final View mParentView;

    EventVodAdViewHolder(View itemView, String adUnit) {
        super(itemView);
        mAdUnit = adUnit;
        mPublisherAdContainer = (FrameLayout) itemView.findViewById(R.id.publisher_ad_view);
        mParentView = itemView;
    }

    public void hide() {
        // Only the height field of the current layout params changes, so the new height applies
        // when the row is next laid out.
        mParentView.getLayoutParams().height = 0;
    }

    void show() {
        mParentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
