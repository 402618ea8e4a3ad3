package mivo.tv.util.common.inapp;

/**
 * Thrown by IabHelper's blocking operations; it carries the failed IabResult so the asynchronous
 * forms can hand it to their listeners.
 */
public class IabException extends Exception {
    private IabResult mResult;

    public IabException(IabResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabException(IabResult result, Exception cause) {
        super(result.getMessage(), cause);
        mResult = result;
    }

    public IabResult getResult() {
        return mResult;
    }
}
