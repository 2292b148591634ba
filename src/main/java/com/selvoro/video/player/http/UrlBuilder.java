/*
 * Builds a playback URL by choosing a query template, filling its placeholders and appending the
 * result to the base URL. For the AKAMAI CDN the hash is used as is; for any other CDN it goes
 * through UrlSigner.sign, and a signing failure propagates as SignatureException. A query string
 * on the VideoInfo overrides the built-in templates, which differ for live, hashed and unhashed
 * content.
 */
package com.selvoro.video.player.http;

import com.selvoro.video.player.signing.UrlSigner;
import com.selvoro.video.player.plugin.container.Cdn;
import com.selvoro.video.player.plugin.container.UserContext;
import com.selvoro.video.player.plugin.container.VideoInfo;

public class UrlBuilder {
    private UrlSigner tokenEncoder;

    public UrlBuilder() {
        this(new UrlSigner());
    }

    public UrlBuilder(UrlSigner tokenEncoder) {
        this.tokenEncoder = tokenEncoder;
    }

    private String resolveToken(VideoInfo videoInfo) throws UrlSigner.SignatureException {
        // The same resolved value later fills both the token and the hash placeholders.
        return (Cdn.AKAMAI == videoInfo.getCdnInfo()) ? videoInfo.getExtras().getHash()
                : tokenEncoder.sign(videoInfo.getExtras().getHash());
    }

    public String buildUrl(final VideoInfo videoInfo, final UserContext user) throws UrlSigner.SignatureException {
        final boolean dvr = videoInfo.isDvr();

        String userId = null;
        if (user != null) {
            userId = user.getUserId();
        }

        final String tokenOrHash = resolveToken(videoInfo);
        String defaultTemplate;

        // A custom query string wins even for live content.
        if (videoInfo.getQueryString() != null) {
            defaultTemplate = videoInfo.getQueryString();
        } else if (videoInfo.isLive()) {
            defaultTemplate = "h={{hash}}&u={{user}}&a={{openClosed}}&k={{key}}";
        } else {
            if (videoInfo.getExtras().isHashed()) {
                defaultTemplate = "h={{hash}}&k={{key}}";
            } else {
                // Without h=, the value becomes a bare first query part; for example, hash X gives
                // X&k=app.
                defaultTemplate = "{{hash}}&k={{key}}";
            }
        }

        // The token and user id are substituted literally, so a '$' or '\' in them is
        // copied as is.
        defaultTemplate = defaultTemplate.replace("{{token}}", tokenOrHash);
        defaultTemplate = defaultTemplate.replace("{{hash}}", tokenOrHash);

        // The key placeholder is always filled with the literal app.
        defaultTemplate = defaultTemplate.replaceAll("\\{\\{key\\}\\}", "app");

        if (userId != null) {
            defaultTemplate = defaultTemplate.replace("{{user}}", userId);
        }

        // DVR streams get F and all others get A. Only the live template contains this
        // placeholder, unless a custom query string uses it.
        defaultTemplate = defaultTemplate.replaceAll("\\{\\{openClosed\\}\\}", dvr ? "F" : "A");

        // Removes any placeholder left unfilled. With no user, "h=X&u={{user}}&a=F&k=app" becomes
        // "h=X&u=&a=F&k=app"; each placeholder is removed on its own.
        defaultTemplate = defaultTemplate.replaceAll("\\{\\{.*?\\}\\}", "");

        // An empty result, which can only come from a custom query string that is empty or made
        // only of placeholders, returns the base URL with no question mark.
        if (defaultTemplate.length() == 0) {
            return videoInfo.getExtras().getBaseUrl();
        } else {
            // For example, a live DVR stream with hash X and user 7 gives base?h=X&u=7&a=F&k=app.
            return String.format("%s?%s", videoInfo.getExtras().getBaseUrl(), defaultTemplate);
        }
    }
}
