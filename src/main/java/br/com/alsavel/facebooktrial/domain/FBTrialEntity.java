package br.com.alsavel.facebooktrial.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A free-trial campaign: the channels it opens, until when (endDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
 * and for how long each viewer may watch (durationInSeconds).
 */
public class FBTrialEntity implements Serializable {

    public ArrayList<FBTrialChannelEntity> trialChannels;

    public String endDate;

    public int durationInSeconds;
}
