/*
 * Builds a signed request URL from an auth id, endpoint, message, secret and time. The signature
 * is the MD5 of message, secret and Unix seconds joined together, written as 32 lowercase hex
 * digits. Each digit is then XORed with 5 and the result is Base64-encoded. requestURL places
 * endpoint, auth id, encoded signature, timestamp and message in one query string, redoing every
 * step from the current field values on each call.
 */
package mivo.tv.util.common;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import mivo.tv.util.common.inapp.Base64;

public class MivoPassAuthorizer {
    private String authId;
    private String endpoint;
    private String message;
    private String secret;
    private Date time;

    public MivoPassAuthorizer(String authId, String endpoint, String message, String secret, Date time) {
        this.authId = authId;
        this.endpoint = endpoint;
        this.message = message;
        this.secret = secret;
        this.time = time;
    }

    public String getAuthId() {
        return this.authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getEndpoint() {
        // Appending "" turns a null endpoint into the text "null".
        return this.endpoint + "";
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSecret() {
        return this.secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public Date getTime() {
        return this.time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String timestamp() {
        // Milliseconds are divided by 1000 and truncated, so times within the same second give the
        // same value.
        long unixTime = getTime().getTime() / 1000;
        return Long.toString(unixTime);
    }

    public String signature() throws NoSuchAlgorithmException {
        MessageDigest m = MessageDigest.getInstance("MD5");
        String toDigest = String.format("%s%s%s", new Object[]{getMessage(), getSecret(), timestamp()});
        m.update(toDigest.getBytes());
        // %032x pads with leading zeros, so the result is 32 characters even when the digest
        // begins with zero bytes.
        return String.format("%032x", new BigInteger(1, m.digest()));
    }

    public String encriptedString() throws NoSuchAlgorithmException {
        StringBuilder signatureEncripted = new StringBuilder();
        for (char c : signature().toCharArray()) {
            // XOR with 5 maps each hex digit to another printable ASCII character, for example '0'
            // to '5', '9' to '<' and 'a' to 'd', so "0a" becomes "5d".
            c = (char) (c ^ 5);
            signatureEncripted.append(Character.toString(c));
        }
        return signatureEncripted.toString();
    }

    public String encodedString() throws NoSuchAlgorithmException {
        return Base64.encode(encriptedString().getBytes());
    }

    public String requestURL() throws NoSuchAlgorithmException {
        return String.format("%s?aid=%s&asg=%s&ts=%s&message=%s", new Object[]{getEndpoint(), getAuthId(), encodedString(), timestamp(), getMessage()});
    }
}
