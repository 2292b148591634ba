package br.com.alsavel.facebooktrial.domain;

import java.io.Serializable;

/**
 * A channel that a trial campaign opens.
 */
public class FBTrialChannelEntity implements Serializable {

    public int channelId;

    public String channelWhiteLogoUrl;
}
