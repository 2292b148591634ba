/*
 * A text view that loads a font file from assets, named by a typeface XML attribute. Every loaded
 * font is kept in a map shared by all instances, so each asset is read once. The italic style of
 * an already-set typeface carries over to the new font. A failure while loading is printed and
 * leaves the existing font in place, and layout previews skip the attribute entirely.
 */
package telvelin.globo.com.globosatplay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import telvelin.globo.com.globosatplay.R;

public class TypefaceTextView extends AppCompatTextView
{
	/**
	 * Created lazily by the first view that names a typeface.
	 */
	private static Map<String,Typeface> mTypefaces;

	public TypefaceTextView(final Context context)
	{
		super(context);
	}

	public TypefaceTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		if (!isInEditMode())
		{
			applyTheme(context, attrs);
		}
	}

	public TypefaceTextView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode())
		{
			applyTheme(context, attrs);
		}
	}

	void applyTheme(final Context context, final AttributeSet attrs)
	{

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
		if (typedArray != null)
		{
			try
			{
				final String typefaceName = typedArray.getString(R.styleable.TypefaceTextView_typeface);

				if (typefaceName != null)
				{
					if (mTypefaces == null)
					{
						mTypefaces = new HashMap<String, Typeface>();
					}

					final Typeface typeface;

					if(mTypefaces.containsKey(typefaceName)){
						typeface = mTypefaces.get(typefaceName);
					}
					else{
						typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
						mTypefaces.put(typefaceName, typeface);
					}

					// If the current typeface is italic, the custom font is applied in italic
					// style too.
					if(this.getTypeface() != null && this.getTypeface().isItalic())
						this.setTypeface(typeface, Typeface.ITALIC);
					else
						this.setTypeface(typeface);
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}finally
			{
				// Recycled on both success and failure, so the styled attribute array is always
				// returned.
				typedArray.recycle();
			}
		}
	}
}
