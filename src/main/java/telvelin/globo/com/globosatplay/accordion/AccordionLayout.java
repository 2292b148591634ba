/*
 * Builds a collapsible header: the constructor inflates a title, an icon image and a selection
 * strip into this LinearLayout using styled attributes. onAttachedToWindow then binds the parent's
 * next sibling as the content to show or hide. Clicks go through onClick to toggle, which picks
 * open or close from that sibling's current visibility and rotates the header image to match.
 * paint recolours the cross drawable behind the image, and select tints the title, image and strip
 * with selectedColor.
 */
package telvelin.globo.com.globosatplay.accordion;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

public class AccordionLayout extends LinearLayout implements View.OnClickListener {
	private static final String TAG = "ACCORDION";
	
	private View nextView;
	private boolean open = false;
	/**
	 * Milliseconds; both the open and the close animation use this length.
	 */
	private int animationDuration = 300;//milissegundos
	
	private TextView title;
	/**
	 * End angle of the image when open; close rotates from it back to 0, and the constructor may
	 * replace it from styled attributes.
	 */
	private int rotate_degree = 45;
	
	private ImageView image;
	private Drawable icon;

	private final View selection;
	private int selectedColor = Color.WHITE;
	private boolean selected = false;

	public AccordionLayout (Context context , AttributeSet attrs){
		super(context,attrs);

		TypedArray extras = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.AccordionLayout,
				0, 0);
		
		// Attributes are read by position in the AccordionLayout styleable array; index 3 picks
		// the layout to inflate and falls back to R.layout.accordion. Passing this as root
		// attaches the inflated views directly under this layout.
		int inflater_layout = extras.getResourceId(3, R.layout.accordion);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(inflater_layout, this);

		this.title = (TextView) view.findViewById(R.id.acordion_title);
		this.image = (ImageView) view.findViewById(R.id.acordion_image);
		this.selection = view.findViewById(R.id.accordion_menu_item_selection);
		
		//rotacao
		rotate_degree = extras.getInt(4, rotate_degree);
		
		// The finally block recycles the TypedArray even when a lookup throws.
		try {
			//texto
			title.setText( extras.getString(5) );

			//cor do texto
			title.setTextColor( 
					extras.getColor(6, Color.BLACK)  
					);

			//fonte
			String fontPath = extras.getString(1);
			// With no font path the typeface stays null, which setTypeface treats as the default
			// typeface.
			Typeface font = fontPath == null ? null : Typeface.createFromAsset(
					context.getAssets(), 
					fontPath 
					);
			Drawable d = extras.getDrawable(2);
			icon = d;
			title.setTypeface(font);
			((ViewGroup) title.getParent()).setBackgroundColor(extras.getColor(0, Color.TRANSPARENT));
		} finally {
			extras.recycle();
		}

		// Draws the cross strokes in white until a custom icon replaces them on attach.
		paint(android.graphics.Color.WHITE);
	}
	
	public void setBackground(int color) {
		((ViewGroup) title.getParent()).setBackgroundColor(color);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		/**
		 * Seta a proxima view deste LinearLayout como a inicial (que aparecera fechada)
		 * */
		ViewGroup vg = (ViewGroup) this.getParent();
		// The sibling right after this view becomes the collapsible content. For the last child
		// getChildAt returns null, which turns toggle into a no-op.
		setNextView( vg.getChildAt( vg.indexOfChild(this) + 1) );

		/**
		 * Seta o listener de click
		 * */
		setOnClickListener(this);

		// A custom icon hides the cross by stroking it with 0, which is fully transparent, and
		// shows the icon in front of that background.
		if( icon != null ) {
			paint(0);
			image.setImageDrawable(icon);
		}
	}

	/**
	 * Seta a proxima view a ser exibida/ocultada
	 * */
	public void setNextView(View view) {
		this.nextView = view;
		if( this.nextView != null ) {
			// Content always starts collapsed when it is bound.
			this.nextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		this.toggle();
	}

	/**
	 * Abre ou fecha a proxima view
	 * */
	public void toggle() {
		// Without bound content, clicks do nothing.
		if( this.nextView == null ) {
			return;
		}
		// The branch is chosen from the content's visibility, not from the open flag.
		if( this.nextView.getVisibility() == View.VISIBLE ) {
			this.close();
		}else {
			this.open();
		}
	}

	private void open() {
		this.open = true;

		nextView.setVisibility(View.VISIBLE);
		// Rotates around the image centre; for a 48 px image the pivot is (24, 24).
		RotateAnimation anim =
				new RotateAnimation(0, rotate_degree, image.getWidth() / 2, image.getHeight() / 2);
		// Keeps the final angle after the animation ends, so the image stays rotated while the
		// content is open.
		anim.setFillAfter(true);
		anim.setDuration(this.animationDuration);
		anim.setInterpolator(new DecelerateInterpolator());

		image.startAnimation(anim);
	}
	private void close() {
		this.open = false;
		nextView.setVisibility(View.GONE);
		

		// Mirrors open, turning from rotate_degree back to 0.
		RotateAnimation anim =
				new RotateAnimation(rotate_degree, 0, image.getWidth() / 2, image.getHeight() / 2);
		anim.setFillAfter(true);
		anim.setDuration(this.animationDuration);
		anim.setInterpolator(new DecelerateInterpolator());
		image.startAnimation(anim);
	}

	/**
	 * Reflects only the last open or close call, which is set before its animation runs.
	 */
	public boolean isOpen() {
		return this.open;
	}
	
	public void paint(int color) {
		Log.d(TAG,"paint");
		// mutate gives this view its own drawable state, so the stroke changes below stay off
		// other users of R.drawable.cross.
		image.setBackground(getResources().getDrawable(R.drawable.cross).mutate());
		LayerDrawable d = (LayerDrawable) image.getBackground();
		
		GradientDrawable g = (GradientDrawable) d.findDrawableByLayerId(R.id.cross1);
        // Stroke width is 3 dp rounded to pixels: at density 2.0, 3*2+0.5 = 6.5 gives 6 px, and at
        // 1.5 it gives 5 px. The second arm of the cross sits inside a RotateDrawable and gets the
        // same stroke.
        g.setStroke((int) (3 * getResources().getDisplayMetrics().density + 0.5f), color);

        RotateDrawable r = (RotateDrawable) d.findDrawableByLayerId(R.id.cross2);
        GradientDrawable rg = (GradientDrawable) r.getDrawable();
        rg.setStroke((int) (3 * getResources().getDisplayMetrics().density + 0.5f), color);
	}
	
	public String getTitle () {
		return title.getText().toString();
	}
	
	public void setTitle (String title) {
		this.title.setText(title);
	}

	public void select () {
		// Does nothing when the inflated layout has no view with the selection id.
		if (selection != null) {
			selection.setBackgroundColor(selectedColor);
			selection.setVisibility(View.VISIBLE);
			title.setTextColor(selectedColor);
			image.setColorFilter(selectedColor);
		}
	}
	
	public void setSelectedColor(int color) {
		selectedColor = color;
	}
}
