/*
 * Shows one card per trial offer, with rows of channel logos and a text giving the watch minutes
 * and the end day and hour. Each bind clears the holder's logo container and rebuilds it, grouping
 * channels into horizontal LinearLayouts of five per row on tablets and three otherwise, with
 * Picasso loading each logo. The end date string is parsed with a timestamp pattern, then
 * formatted into day/month and hour text inside an HTML string.
 */
package telvelin.globo.com.globosatplay.refactor.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.alsavel.facebooktrial.domain.FBTrialChannelEntity;
import br.com.alsavel.facebooktrial.domain.FBTrialEntity;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.ViewHolder.TrialViewHolder;

public class TrialAdapter extends RecyclerView.Adapter<TrialViewHolder> {

    private final ArrayList<FBTrialEntity> trials;
    private Activity activity;
    private int trials_per_line;


    public TrialAdapter(ArrayList<FBTrialEntity> trials, Activity activity) {
        this.trials = trials;
        this.activity = activity;

        // Row width is fixed at construction: 5 logos per row on tablets, 3 on phones.
        if(DeviceUtils.isTablet(activity)){
            trials_per_line = 5;
        } else {
            trials_per_line = 3;
        }

    }

    @Override
    public TrialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's own layout params from XML are not applied
        // here.
        View v = View.inflate(activity, R.layout.item_fb_trial, null);
        return new TrialViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TrialViewHolder holder, int position) {

        FBTrialEntity trial = trials.get(position);
        // The Z pattern letter expects a numeric offset such as -0300; text that does not match
        // throws ParseException, which is caught below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        SimpleDateFormat sdf_description = new SimpleDateFormat("dd/MM");
        SimpleDateFormat sdf_hour_description = new SimpleDateFormat("HH:mm");

        // Holders are recycled, so rows from a previous trial must be removed before adding this
        // one's.
        holder.trial_channels.removeAllViews();
        LinearLayout line = new LinearLayout(activity);
        int counter = 0;
        for (FBTrialChannelEntity trialChannel : trial.trialChannels) {

        	//Cria um novo linear layout para cada linha de channels
            if (counter % trials_per_line == 0) {
                line = new LinearLayout(activity);
                holder.trial_channels.addView(line);
            }
            
            ImageView img = (ImageView) activity.getLayoutInflater().inflate(R.layout.item_fb_trial_channel_image, line, false); //params: XML file, parent, attach to root?
            
            line.addView(img);

            Picasso.with(activity).load(trialChannel.channelWhiteLogoUrl).into(img);

            counter++;
        }

        // durationInSeconds/60 is integer division: 150 seconds shows as 2 minutes. A null field
        // or an unparseable endDate is caught, and the description text is then not set.
        try {
            Date date = sdf.parse(trial.endDate);
            String hour = sdf_hour_description.format(date);

            holder.trial_description.setText(Html.fromHtml("ASSISTA POR <font color='#02c7eb'>" + String.valueOf(trial.durationInSeconds/60)
                    + " MINUTOS</font> AT\u00c9 <font color='#02c7eb'>" +
                    sdf_description.format(date) + " \u00c0S " + hour + "H</font>"));
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return trials != null ? trials.size() : 0;
    }


}
