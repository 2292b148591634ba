/*
 * Signs a stream token string by appending an expiry time, a random number and a URL-safe Base64
 * MD5 signature. sign draws a random int and delegates to signAt. signAt picks one of two token
 * layouts from the input's leading characters, builds the prefix, and calls buildSignature.
 * buildSignature hashes selected fields plus a fixed salt via md5Base64.
 */
package com.selvoro.video.player.signing;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class UrlSigner {

    /**
     * Concatenates the first 22 characters of the token tail, the 10-digit expiry, the 10-digit
     * random number, the encryption flag unless it is a space, and the salt. Inputs shorter than
     * those lengths throw StringIndexOutOfBoundsException.
     */
    private String buildSignature(String token1, String expirationTime, String randomNumber, String tokenEncryption, String salt)
            throws SignatureException {
        StringBuilder array = new StringBuilder();
        array.append(token1.substring(0, 22));
        array.append(expirationTime.substring(0, 10));
        array.append(randomNumber.substring(0, 10));
        if (tokenEncryption.charAt(0) != ' ') {
            array.append(tokenEncryption.charAt(0));
        }
        array.append(salt);
        return md5Base64(array.toString());
    }

    private String md5Base64(String text) throws SignatureException {
        try {
            byte[] bytes = text.getBytes();
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(bytes);
            // URL_SAFE, NO_WRAP and NO_PADDING yield one line without '=', so it can sit in a URL.
            // A 16-byte MD5 digest becomes 22 characters.
            return Base64.encodeToString(algorithm.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException("Could not sign hash: " + e.getMessage(), e);
        }
    }

    public String sign(String url) throws SignatureException {
        SecureRandom random = new SecureRandom();
        // signAt formats this value as ten zero-padded digits; for example, 42 becomes 0000000042.
        int RANDOM_NUMBER = Math.abs(random.nextInt());
        return signAt(url, RANDOM_NUMBER);
    }

    @SuppressLint("DefaultLocale")
    public String signAt(String url, int rn) throws SignatureException {
        final long expires = 3600; // expires time is 3600 seconds = 1hour
        String TOKEN_ENCRYPTION_0 = " ";
        long creationEpoch;
        boolean newHLS;

        // Inputs starting with 0 or 1 followed by 4 take the new layout, with expiry based on the
        // current clock. All others read a 10-digit creation epoch from characters 2 to 11.
        if (url.matches("^[0-1]4.*")) {
            newHLS = true; //new hls url match the pattern /^[0-1]4/
            creationEpoch = System.currentTimeMillis() / 1000L;
        } else {
            newHLS = false;
            creationEpoch = Long.parseLong(url.substring(2, 12));
            TOKEN_ENCRYPTION_0 = "2";
        }

        long expirationEpoch = creationEpoch + expires;
        // Zero-padded to ten digits; for example, a creation value of 100 plus 3600 gives
        // 0000003700.
        String expirationTime = String.format("%010d", expirationEpoch);
        String RANDOM_NUMBER = String.format("%010d", Math.abs(rn));
        String TOKEN_B = url;
        StringBuilder builder = new StringBuilder();
        int tokenOffset;
        // The old layout keeps the first 22 characters and appends the flag 2. The new layout
        // keeps 23 characters, appends no flag and signs from offset 24, so index 23 is in neither
        // part.
        if(!newHLS) {
            builder.append(TOKEN_B.substring(0, 22));
            builder.append(expirationTime);
            builder.append(RANDOM_NUMBER);
            builder.append(TOKEN_ENCRYPTION_0);
            tokenOffset = 22;
        } else {
            builder.append(TOKEN_B.substring(0, 23));
            builder.append(expirationTime);
            builder.append(RANDOM_NUMBER);
            tokenOffset = 24;
        }
        // buildSignature uses the first 22 characters after tokenOffset. In the new layout the
        // flag is still a space, so it is left out of the hash.
        String signature = buildSignature(url.substring(tokenOffset), expirationTime, RANDOM_NUMBER, TOKEN_ENCRYPTION_0, "SIGNING_SALT");
        builder.append(signature);
        TOKEN_B = builder.toString();
        return TOKEN_B;
    }

    /**
     * Checked wrapper for the digest failure, so callers of sign and signAt handle a single
     * exception type.
     */
    public static class SignatureException extends Exception {

        public SignatureException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
