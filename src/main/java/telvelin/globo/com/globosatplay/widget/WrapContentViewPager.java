/*
 * A ViewPager whose height follows the page registered through measureCurrentView instead of
 * filling its parent. After the normal measure, the registered page is measured at the pager's
 * width with no height limit. The pager is then measured again with that height fixed exactly.
 */
package telvelin.globo.com.globosatplay.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentViewPager extends ViewPager {

    private View mCurrentView;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mCurrentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = widthMeasureSpec;
        int height = 0;

        // UNSPECIFIED lets the page report its natural height, for example 320 pixels, which then
        // becomes the pager's exact height.
        mCurrentView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        height = mCurrentView.getMeasuredHeight();

        // Fix the pager height to the current page's measured height
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height > 0 ? height : 0, MeasureSpec.EXACTLY);

        super.onMeasure(width, heightMeasureSpec);
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        // Requests a new layout so that onMeasure runs again with the new page.
        requestLayout();
    }
}
