// Stand-in for the Cast framework's ExpandedControllerActivity: the full-screen cast controls with a row of four custom buttons (no device is ever connected).
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ExpandedControllerActivity extends AppCompatActivity {

    private static final int BUTTONS = 4;

    private final ImageView[] mButtons = new ImageView[BUTTONS];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < BUTTONS; i++) {
            mButtons[i] = new ImageView(this);
            mButtons[i].setVisibility(View.INVISIBLE);
            row.addView(mButtons[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(row);
    }

    public final ImageView getButtonImageViewAt(int slotIndex) {
        return mButtons[slotIndex];
    }
}
