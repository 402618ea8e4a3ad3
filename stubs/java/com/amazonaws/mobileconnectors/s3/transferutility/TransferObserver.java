// Stand-in for the AWS Android SDK's TransferObserver (aws-android-sdk-s3): one transfer of the
// TransferUtility stand-in. Its reports go to the listener set last, on the main thread; a listener
// set right after upload()/download() returns gets every report.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int id;
    private volatile TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    void changeState(final TransferState newState) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStateChanged(id, newState);
            }
        });
    }

    void progress(final long current, final long total) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onProgressChanged(id, current, total);
            }
        });
    }

    void error(final Exception ex) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(id, ex);
            }
        });
        changeState(TransferState.FAILED);
    }
}
