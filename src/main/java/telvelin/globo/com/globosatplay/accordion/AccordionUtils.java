/*
 * Recolours every AccordionLayout that is a direct child of the given container and skips other
 * views, so accordions nested deeper are not reached.
 */
package telvelin.globo.com.globosatplay.accordion;

import android.widget.LinearLayout;

public class AccordionUtils {
	
	private static final String TAG = AccordionUtils.class.getSimpleName();

	public static void paintAccordions(LinearLayout container, int color) {
		for ( int index = 0; index < container.getChildCount(); index++ ) {
			if (container.getChildAt(index) instanceof AccordionLayout) {
				((AccordionLayout) container.getChildAt(index)).paint(color);
			}
		}
	}
}
