/*
 * A RecyclerView that asks a consumer for numbered pages as the user nears its bottom inside an
 * enclosing NestedScrollView. build stores the scroll view and the pagination handler and requests
 * page 1 straight away. The scroll listener is added to the scroll view's tree observer only when
 * the consumer calls paginatedHasNext, which also advances the page and unblocks. On each scroll,
 * the code checks whether the list's last 100dp lies in the scroll view's visible area. If it
 * does, paginate removes the listener and blocks until the consumer reports another page.
 */
package telvelin.globo.com.globosatplay.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class RecyclerPagination extends RecyclerView implements ViewTreeObserver.OnScrollChangedListener {

    private static final String TAG = "RecyclerPagination";

    private NestedScrollView scrollableView;
    private ViewTreeObserver vto;

    private Pagination pagination;
    private PaginatedCallback paginatedCallback;

    private int page = 1;
    /**
     * Set while a page request is in flight, so further scroll events are ignored until
     * paginatedHasNext clears it.
     */
    private boolean blocked = false;

    public RecyclerPagination(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void build(NestedScrollView scrollableView, Pagination pagination) {
        Log.d(TAG, "build");

        this.scrollableView = scrollableView;
        this.pagination = pagination;

        updateVTO();
        this.pagination.onPaginate(this, page);
    }

    private void updateVTO() {
        vto = scrollableView.getViewTreeObserver();
    }

    @Override
    public void onScrollChanged() {

        if (blocked || getVisibility() != View.VISIBLE) return;

        Rect scrollBounds = new Rect();
        this.getHitRect(scrollBounds);

        // For example, at density 2.0 the trigger band is the bottom 200 pixels of the list's hit
        // rectangle.
        final float density = getResources().getDisplayMetrics().density;

        // Trigger area: the last 100dp of this list
        scrollBounds.top = (int) (scrollBounds.bottom - 100 * density);

        Rect visibleBounds = new Rect();
        scrollableView.getLocalVisibleRect(visibleBounds);

        if (Rect.intersects(visibleBounds, scrollBounds)) {
            paginate();
        }
    }

    /**
     * @Api Consumer call this method
     */

    public void paginatedHasNext(){
        Log.d(TAG, "paginatedHasNext");
        page++;
        // The tree observer is fetched again because a stored one may no longer be alive, and
        // adding a listener to a dead observer throws.
        updateVTO();
        vto.addOnScrollChangedListener(this);
        blocked = false;
    }

    public void paginated(){
        if(paginatedCallback != null)
            paginatedCallback.onPaginated(this);
    }

    private void removeListener() {
        blocked = true;
        updateVTO();
        vto.removeOnScrollChangedListener(this);
    }

    /**
     * @Api Consumer call this method
     */

    public void tryAgain(){
        // Re-requests the current page without touching the page number, the blocked flag or the
        // listener.
        pagination.onPaginate(this, page);
    }

    /**
     * @Api Internal
     */

    public void paginate() {
        Log.d(TAG, "paginating");
        removeListener();
        pagination.onPaginate(this, page);
    }

    public void paginate(PaginatedCallback callback) {
        // The callback is kept so that later calls to paginated forward to it.
        this.paginatedCallback = callback;
        this.paginate();
    }

    public interface Pagination {
        void onPaginate(RecyclerPagination recyclerView, int page);
    }

    public interface PaginatedCallback {
        void onPaginated(RecyclerPagination recyclerView);
    }
}
