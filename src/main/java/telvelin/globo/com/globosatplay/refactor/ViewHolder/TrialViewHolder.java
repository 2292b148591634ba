/*
 * Holds the trial channels container and the description text found in a list item view, so an
 * adapter can fill them without looking them up again.
 */
package telvelin.globo.com.globosatplay.refactor.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.R;

public class TrialViewHolder extends RecyclerView.ViewHolder {


    /**
     * Not final, unlike trial_description, so it can be reassigned.
     */
    public LinearLayout trial_channels;
    public final TextView trial_description;

    public TrialViewHolder(View view) {
        super(view);

        trial_channels = (LinearLayout) view.findViewById(R.id.trial_channels);
        trial_description = (TextView) view.findViewById(R.id.trial_description);
    }


}
