/*
 * Checks FBTrialFilterEntity.hasCampaign against one-trial, one-channel lists built by the trials
 * helper. A campaign with an end date in the future matches the channel id it lists and no other.
 * The test expects no match for a past end date, a null end date, or an end date written as
 * day/month/year instead of the offset timestamp the other cases use.
 */
package br.com.alsavel.facebooktrial.domain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/** Whether a trial campaign opens the channel of the media about to play (the player's check). */
public class FBTrialFilterEntityTest {

    @Test
    public void aRunningCampaignOpensOnlyItsChannels() {
        ArrayList<FBTrialEntity> trials = trials("2099-12-31T23:59:00.000-0300", 1996);

        assertTrue(FBTrialFilterEntity.hasCampaign(trials, 1996));
        assertFalse(FBTrialFilterEntity.hasCampaign(trials, 1991));
    }

    @Test
    public void anEndedOrUndatedCampaignOpensNothing() {
        assertFalse(FBTrialFilterEntity.hasCampaign(trials("2018-06-30T23:59:00.000-0300", 1996), 1996));
        assertFalse(FBTrialFilterEntity.hasCampaign(trials(null, 1996), 1996));
        assertFalse(FBTrialFilterEntity.hasCampaign(trials("30/06/2099", 1996), 1996));
    }

    /**
     * Each call builds a fresh list, so the assertions share no objects and each case varies only
     * the end date.
     */
    private static ArrayList<FBTrialEntity> trials(String endDate, int channelId) {
        FBTrialChannelEntity channel = new FBTrialChannelEntity();
        channel.channelId = channelId;
        FBTrialEntity trial = new FBTrialEntity();
        trial.endDate = endDate;
        trial.trialChannels = new ArrayList<>(Collections.singletonList(channel));
        return new ArrayList<>(Collections.singletonList(trial));
    }
}
