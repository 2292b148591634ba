package br.com.alsavel.facebooktrial.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Tells whether a running trial campaign opens a channel.
 */
public class FBTrialFilterEntity {

    private static final String END_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * True when a campaign of trials names channelId and has not ended. A campaign whose end date
     * is missing or unreadable counts as ended.
     */
    public static boolean hasCampaign(ArrayList<FBTrialEntity> trials, int channelId) {
        Date now = new Date();
        for (FBTrialEntity trial : trials) {
            if (trial.trialChannels == null || !isRunning(trial, now)) {
                continue;
            }
            for (FBTrialChannelEntity channel : trial.trialChannels) {
                if (channel.channelId == channelId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isRunning(FBTrialEntity trial, Date now) {
        if (trial.endDate == null) {
            return false;
        }
        try {
            return new SimpleDateFormat(END_DATE_FORMAT).parse(trial.endDate).after(now);
        } catch (ParseException e) {
            return false;
        }
    }
}
