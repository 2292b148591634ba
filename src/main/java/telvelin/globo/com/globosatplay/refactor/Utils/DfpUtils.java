/*
 * Builds ad unit path strings from channel and program slugs. Every method starts from ADUNIT_BASE
 * and appends ".<channel>-play", then optionally "/<page>". When a needed slug is missing, the
 * result is the bare base string. The result depends only on the arguments and fixed text.
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import br.com.alsavel.vodapiclient.entity.Program;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class DfpUtils {

    /**
     * Common prefix of every ad unit built below.
     */
    private static final String ADUNIT_BASE = "/DFP_NETWORK_CODE/alsavel";

    /**
     * Needs both the program slug and its channel slug. For example, channel "abc" and program
     * "xyz" give "/DFP_NETWORK_CODE/alsavel.abc-play/xyz". A null program or any missing slug
     * yields the bare base.
     */
    public static String getAdUnitFromProgram(Program p) {
        // Filled in exactly once by one of the two branches.
        String adUnit;

        // Checks run left to right, so p is tested before getSlug() or getChannel() is called on
        // it.
        if (p != null && p.getSlug() != null && p.getChannel() != null &&
                p.getChannel().getSlug() != null) {
            adUnit = new StringBuilder(ADUNIT_BASE)
                    .append('.')
                    .append(p.getChannel().getSlug())
                    .append("-play/")
                    .append(p.getSlug())
                    .toString();

        } else {
            adUnit = new StringBuilder(ADUNIT_BASE).toString();

        }
        return adUnit;
    }

    /**
     * Same layout as getAdUnitFromProgram, taken from the entity's own slug fields. For example,
     * channelSlug "abc" and programSlug "xyz" give "/DFP_NETWORK_CODE/alsavel.abc-play/xyz". The
     * entity itself must be non-null, since its fields are read without a check.
     */
    public static String getAdUnitFromMediaEntity(MediaEntity mediaEntity) {

        String adUnit;

        // If either slug is null, the result is the bare base.
        if (mediaEntity.programSlug != null && mediaEntity.channelSlug != null) {
            adUnit = new StringBuilder(ADUNIT_BASE)
                    .append('.')
                    .append(mediaEntity.channelSlug)
                    .append("-play/")
                    .append(mediaEntity.programSlug)
                    .toString();

        } else {
            adUnit = new StringBuilder(ADUNIT_BASE).toString();

        }

        return adUnit;

    }

    /**
     * Channel home page; for example, "abc" gives "/DFP_NETWORK_CODE/alsavel.abc-play/home".
     */
    public static String getAdUnitFromChannel(String channelSlug) {
        // A null channelSlug gives just "/DFP_NETWORK_CODE/alsavel".
        String adUnit;

        if (channelSlug != null) {
            adUnit = new StringBuilder(ADUNIT_BASE)
                    .append('.')
                    .append(channelSlug)
                    .append("-play/")
                    .append("home")
                    .toString();

        } else {
            adUnit = new StringBuilder(ADUNIT_BASE).toString();

        }

        return adUnit;
    }

    /**
     * No trailing slash or page: "abc" gives "/DFP_NETWORK_CODE/alsavel.abc-play".
     */
    public static String getSplashAdUnitFromChannel(String channelSlug) {
        String adUnit;

        // A null channelSlug gives the bare base here too.
        if (channelSlug != null) {
            adUnit = new StringBuilder(ADUNIT_BASE)
                    .append('.')
                    .append(channelSlug)
                    .append("-play")
                    .toString();

        } else {
            adUnit = new StringBuilder(ADUNIT_BASE).toString();

        }

        return adUnit;
    }

    /**
     * Takes no input and always gives "/DFP_NETWORK_CODE/alsavel.alsavel-play/ao-vivo".
     */
    public static String getAdUnitFromLive(){

        String adUnit = new StringBuilder(ADUNIT_BASE)
                .append('.')
                .append("alsavel-play/")
                .append("ao-vivo")
                .toString();

        return adUnit;

    }

    public static String getAdUnitForHome() {

        // Same string that getAdUnitFromChannel("alsavel") builds.
        return "/DFP_NETWORK_CODE" + "/alsavel" + ".alsavel-play/" + "home";

    }


}
