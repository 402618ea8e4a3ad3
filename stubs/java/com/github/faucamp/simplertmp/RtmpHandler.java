/*
 * Stand-in for RtmpHandler of SimpleRtmp (com.github.faucamp.simplertmp, bundled with yasea; not
 * on Maven Central): passes the RTMP publisher's events to the listener on the main looper.
 * RtmpListener also holds onRrmtpSocketNotAllowed, which the app's fork of the library added.
 */
package com.github.faucamp.simplertmp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketException;

/**
 * Only some of the listener's events have a notify method here, so onRtmpDisconnected, the fps and
 * bitrate changes and the socket and I/O errors are never called by this stub, while the library's
 * handler has a notify method for each of them.
 */
public class RtmpHandler extends Handler {

    public interface RtmpListener {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);

        void onRrmtpSocketNotAllowed();
    }

    private final WeakReference<RtmpListener> listener;

    public RtmpHandler(RtmpListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<RtmpListener>(listener);
    }

    public void notifyRtmpConnecting(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                RtmpListener l = listener.get();
                if (l != null) {
                    l.onRtmpConnecting(msg);
                }
            }
        });
    }

    public void notifyRtmpConnected(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                RtmpListener l = listener.get();
                if (l != null) {
                    l.onRtmpConnected(msg);
                }
            }
        });
    }

    public void notifyRtmpVideoStreaming() {
        post(new Runnable() {
            @Override
            public void run() {
                RtmpListener l = listener.get();
                if (l != null) {
                    l.onRtmpVideoStreaming();
                }
            }
        });
    }

    public void notifyRtmpAudioStreaming() {
        post(new Runnable() {
            @Override
            public void run() {
                RtmpListener l = listener.get();
                if (l != null) {
                    l.onRtmpAudioStreaming();
                }
            }
        });
    }

    public void notifyRtmpStopped() {
        post(new Runnable() {
            @Override
            public void run() {
                RtmpListener l = listener.get();
                if (l != null) {
                    l.onRtmpStopped();
                }
            }
        });
    }

    public void notifyRtmpIllegalArgumentException(final IllegalArgumentException e) {
        post(new Runnable() {
            @Override
            public void run() {
                RtmpListener l = listener.get();
                if (l != null) {
                    l.onRtmpIllegalArgumentException(e);
                }
            }
        });
    }

    public void notifyRtmpIllegalStateException(final IllegalStateException e) {
        post(new Runnable() {
            @Override
            public void run() {
                RtmpListener l = listener.get();
                if (l != null) {
                    l.onRtmpIllegalStateException(e);
                }
            }
        });
    }
}
