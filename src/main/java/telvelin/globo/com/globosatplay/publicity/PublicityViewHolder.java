/*
 * Holds one ad row in a RecyclerView: the ad container, the ad unit and a shown flag. Hiding
 * collapses the row's height to zero instead of removing the row. The stored ad view reference
 * lets the owner pause and resume the ad as the row leaves and rejoins the window.
 */
package telvelin.globo.com.globosatplay.publicity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import telvelin.globo.com.globosatplay.R;

public class PublicityViewHolder extends RecyclerView.ViewHolder {
    public final String mAdUnit;
    public boolean isShown = true;

    public final View mParentView;
    public final FrameLayout mPublisherAdContainer;
    public PublisherAdView mPublisherAdView;

    public PublicityViewHolder(View parentView, String adUnit) {
        super(parentView);
        mAdUnit = adUnit;
        mPublisherAdContainer = (FrameLayout) parentView.findViewById(R.id.publisher_ad_view);
        mParentView = parentView;
    }

    /**
     * isShown guards both methods, so repeated hide or show calls change the height only once.
     */
    public void hide() {
        if (isShown) {
            isShown = false;
            mParentView.getLayoutParams().height = 0;
        }
    }

    public void show() {
        if (!isShown) {
            isShown = true;
            mParentView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Not a ViewHolder callback: whoever owns the holder must call this and onDetachedFromWindow,
     * and only an ad set through setPublisherAdView is reached.
     */
    public void onAttachedToWindow() {
        if (mPublisherAdView != null) {
            mPublisherAdView.resume();
        }
    }

    public void onDetachedFromWindow() {
        if (mPublisherAdView != null) {
            mPublisherAdView.pause();
        }
    }

    /**
     * Destroys and removes the ad views an earlier bind left in the container.
     */
    public void destroyAdViews() {
        // Walks children from last to first so that removing at i never shifts a child not yet
        // visited, and children that are not ads stay. For example, with children [ad, text, ad],
        // index 2 is removed, index 1 kept and index 0 removed.
        for (int i = mPublisherAdContainer.getChildCount() - 1; i >= 0; i--) {
            View child = mPublisherAdContainer.getChildAt(i);
            if (child instanceof PublisherAdView) {
                ((PublisherAdView) child).destroy();
                mPublisherAdContainer.removeViewAt(i);
            }
        }
    }

    public void setPublisherAdView(PublisherAdView mPublisherAdView) {
        this.mPublisherAdView = mPublisherAdView;
    }
}
