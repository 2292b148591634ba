/*
 * Draws one drawer menu row: a LinearLayout that inflates menu_item into itself and switches
 * between two looks. The selected look shows the selection bar and uses the selected text color.
 * The unselected look hides the bar and uses the unselected color. A row can be built from XML
 * attributes or in code with explicit text and colors. Both constructors set the starting look
 * through the same select and unselect pair. setSelected and setSelectedColor then keep the flag,
 * the bar and the text color in step.
 */
package telvelin.globo.com.globosatplay.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

public class MenuItemView extends LinearLayout {

    /**
     * Log tag for the select and unselect debug messages.
     */
    private static final String TAG = "MENUITEM";

    private TextView text;
    private View selection;
    private int selectedColor;
    private int unselectedColor;
    /**
     * isSelected and setSelected below override View's methods without calling super. This field,
     * not View's own selected state, drives the row's look.
     */
    private boolean selected = false;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, the inflated children are added into this LinearLayout, so
        // findViewById can find them right after.
        inflater.inflate(R.layout.menu_item, this);

        this.selection = findViewById(R.id.menu_item_selection);
        this.text = (TextView) findViewById(R.id.menu_item_text);

        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MenuItemView,
                0, 0);

        try {
            // Indices into the MenuItemView styleable: 2 text, 0 selected color, 3 unselected color, 1 selected flag
            this.text.setText(a.getString(2));
            // Both colors default to -1 when the attribute is absent.
            this.selectedColor = a.getColor(0, -1);
            this.unselectedColor = a.getColor(3, -1);

            this.selected = a.getBoolean(1, false);
            if (this.selected) {
                select();
            } else {
                unselect();
            }
        } finally {
            a.recycle();
        }
    }

    public MenuItemView(Context context, String itemText, int selectedColor, int unselectedColor, boolean startSelected) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.menu_item, this);

        this.selection = findViewById(R.id.menu_item_selection);
        this.text = (TextView) findViewById(R.id.menu_item_text);
        // Only this constructor limits the text to one line with an end ellipsis and uppercases
        // it. The XML path shows the attribute text as given.
        this.text.setEllipsize(TextUtils.TruncateAt.END);
        this.text.setMaxLines(1);
        // toUpperCase with no argument uses the device's default locale.
        this.text.setText(itemText.toUpperCase());

        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.selected = startSelected;

        if (startSelected) {
            select();
        } else {
            unselect();
        }
    }


    public String getText() {
        return this.text.getText().toString();
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            select();
        } else {
            unselect();
        }
    }

    private void unselect() {
        Log.d(TAG, "unselected " + this.text.getText());
        // INVISIBLE, unlike GONE, keeps the bar's space, so the text does not shift when the
        // selection changes.
        this.selection.setVisibility(View.INVISIBLE);
        this.text.setTextColor(this.unselectedColor);
    }

    private void select() {
        Log.d(TAG, "selected " + this.text.getText());
        this.selection.setVisibility(View.VISIBLE);
        this.text.setTextColor(this.selectedColor);
    }

    /**
     * Also paints the bar's background. The text is recolored only while selected. An unselected
     * row picks up the new color on its next select.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        this.selection.setBackground(new ColorDrawable(selectedColor));

        if (selected) {
            this.text.setTextColor(selectedColor);
        }
    }
}
