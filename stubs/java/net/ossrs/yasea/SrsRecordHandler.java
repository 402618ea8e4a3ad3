/*
 * Stand-in for SrsRecordHandler of yasea: passes local-recording events to the listener on the
 * main looper. The stand-in publisher records nothing, so it has none to report.
 */
package net.ossrs.yasea;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class SrsRecordHandler extends Handler {

    public interface SrsRecordListener {
        void onRecordPause();

        void onRecordResume();

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);

        void onRecordIllegalArgumentException(IllegalArgumentException e);

        void onRecordIOException(IOException e);
    }


    public SrsRecordHandler(SrsRecordListener listener) {
        super(Looper.getMainLooper());
    }
}
