/*
 * A settings row with a title and a switch. Tapping anywhere on the row toggles the switch, unless
 * it is disabled, and every on/off change of the switch is reported to an optional
 * onCheckInterface listener. The title and the initial state come from the NotificationItemView
 * styled attributes in XML. The checked field mirrors the switch, and both the row click handler
 * and the switch's change listener keep it updated.
 */
package telvelin.globo.com.globosatplay.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

public class NotificationItemView extends LinearLayout {

    private final TextView title;
    private final Switch mSwitch;
    /**
     * Optional. While it is null, state changes update only the switch and the checked field.
     */
    private onCheckInterface listener;
    /**
     * The row click reads this to decide which way to toggle.
     */
    private boolean checked = false;

    public NotificationItemView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.item_notification, this, true);

        LinearLayout main_view = findViewById(R.id.clickable_view);

        main_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row disabled through disable() ignores taps entirely.
                if(mSwitch.isEnabled()){
                    // Example: with checked false, check() turns the switch on, and the switch's
                    // change listener then calls onCheck and sets checked to true.
                    if (checked) {
                        uncheck();
                        checked = false;
                    } else {
                        check();
                        checked = true;
                    }
                }
            }
        });

        title = main_view.findViewById(R.id.title);
        mSwitch = main_view.findViewById(R.id.checkbox);

        mSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // CompoundButton fires this only when the state actually changes, and it
                        // does so for taps on the switch, row clicks and setChecked alike.
                        // Programmatic changes therefore reach the listener too.
                        if (!b) {
                            checked = false;

                            if(listener!=null) {
                                listener.onUncheck();
                            }
                        } else {
                            if(listener!=null) {
                                listener.onCheck();
                            }

                            checked = true;
                        }
                    }
                }
        );

        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.NotificationItemView, 0, 0);

        try {
            // index 1: item title, index 0: checked by default
            title.setText(a.getString(1));
            // Runs after the change listener is attached but before any listener can be set, so
            // the initial state only updates checked and notifies nobody. Without the attribute,
            // the switch starts on.
            mSwitch.setChecked(a.getBoolean(0, true));
        } finally {
            // TypedArray must be recycled after use, and the finally block does this even if
            // setting the title or state throws.
            a.recycle();
        }
    }

    public void setListener(onCheckInterface listener) {
        this.listener = listener;
    }

    private void check(){
        // When the switch is already on, setChecked(true) below fires no change event, so the
        // listener is called directly here. Otherwise the state change itself triggers onCheck.
        if(listener!=null && mSwitch.isChecked()){
            listener.onCheck();
        }

        mSwitch.setChecked(true);
    }

    private void uncheck(){
        // This mirrors check(): the listener is notified directly only when the switch is already
        // off and setChecked(false) would fire no change event.
        if(listener!=null && !mSwitch.isChecked()){
            listener.onUncheck();
        }

        mSwitch.setChecked(false);
    }

    /**
     * Going through the switch means a real state change also reaches the listener.
     */
    public void setChecked(boolean enabled){
        if(enabled){
            mSwitch.setChecked(true);
            checked = true;
        }else{
            mSwitch.setChecked(false);
            checked = false;
        }
    }


    public void enabled(){
        mSwitch.setEnabled(true);
        // Restores the full-opacity title and lets row taps toggle the switch again.
        title.setAlpha(1f);
    }

    public void disable(){
        mSwitch.setEnabled(false);
        // Dims the title to half opacity. The switch and row taps stop toggling until enabled() is
        // called.
        title.setAlpha(0.5f);
    }

    public interface onCheckInterface {
        void onCheck();
        void onUncheck();
    }
}
