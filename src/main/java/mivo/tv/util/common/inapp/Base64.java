package mivo.tv.util.common.inapp;

/**
 * Base64 text of bytes (standard alphabet, padded, on one line), as the request signatures use it.
 */
public class Base64 {

    private Base64() {
    }

    public static String encode(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
