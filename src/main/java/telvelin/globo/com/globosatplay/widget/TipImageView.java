/*
 * An image view that draws a circle at a configurable point and clears its inside, leaving a
 * transparent hole ringed by a border over the image. Radius, border width, border color,
 * anti-aliasing and the initial center come from XML attributes, and setPosition moves the center
 * later in dp units. Drawing happens on a hardware layer, so the clearing paint works on this
 * view's own offscreen pixels.
 */
package telvelin.globo.com.globosatplay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import telvelin.globo.com.globosatplay.R;

public class TipImageView extends AppCompatImageView
    {
        private final Paint mBackgroundPaint = new Paint();
        private final Paint mBorderPaint = new Paint();

        private final float mRadius;
        private final float mBorderWidth;

        private final boolean mAntiAlias;
        private final int mBorderColor;

        private float mX = 0;
        private float mY = 0;

        public TipImageView(final Context context, final AttributeSet attrs)
        {
            super(context, attrs);

            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.tip_imageview_attrs, 0, 0);

            try
            {
                mX = array.getDimension(R.styleable.tip_imageview_attrs_radius_x, 0);
                mY = array.getDimension(R.styleable.tip_imageview_attrs_radius_y, 0);
                // When the attributes are absent, the radius defaults to 100 pixels and the border
                // width to 1 pixel; getDimension returns pixels.
                mRadius = array.getDimension(R.styleable.tip_imageview_attrs_tip_radius, 100);
                mBorderWidth = array.getDimension(R.styleable.tip_imageview_attrs_border_width, 1);
                // The border color attribute is parsed as a color string such as "#FF0000".
                mBorderColor = Color.parseColor(array.getString(R.styleable.tip_imageview_attrs_border_color));
                mAntiAlias = array.getBoolean(R.styleable.tip_imageview_attrs_anti_alias, true);

                this.build();
            }
            finally
            {
                array.recycle();
            }
        }

        private void build() {
            // Makes sure onDraw runs, so the circle is painted on top of the image.
            this.setWillNotDraw(false);
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            mBackgroundPaint.setAntiAlias(mAntiAlias);
            // CLEAR mode makes the filled circle erase pixels to full transparency instead of
            // painting a color.
            mBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            mBorderPaint.setAntiAlias(mAntiAlias);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
        }

        public void setPosition(float x, float y){
            // Converts dp to pixels. For example, x = 10 at density 3.0 puts the center 30 pixels
            // from the left.
            mX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, x, this.getContext().getResources().getDisplayMetrics());
            mY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, y, this.getContext().getResources().getDisplayMetrics());
            this.invalidate();
        }

        @Override
        public void onDraw(final Canvas canvas)
        {
            super.onDraw(canvas);
            // The border is stroked first and the clear fill comes second. A stroke is centered on
            // the circle's edge, so the fill erases its inner half and only the outer half of the
            // border width stays visible.
            canvas.drawCircle(mX, mY, mRadius, mBorderPaint);
            canvas.drawCircle(mX, mY, mRadius, mBackgroundPaint);
        }
    }
