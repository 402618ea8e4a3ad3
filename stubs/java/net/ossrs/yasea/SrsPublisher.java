/*
 * Stand-in for SrsPublisher of yasea (the app's fork): publishes the camera to an RTMP server.
 * There is neither camera nor RTMP server here, so it encodes and sends nothing; it keeps the
 * camera and the publish state and reports them through the handlers the app
 * registers: startPublish of an rtmp:// (or rtmps://) address with a host reports connecting,
 * connected and video/audio streaming; any other address an IllegalArgumentException; publishing
 * twice an IllegalStateException; stopPublish reports stopped. OnPublisherListener is the fork's.
 */
package net.ossrs.yasea;

import android.net.Uri;
import android.text.TextUtils;

import com.github.faucamp.simplertmp.RtmpHandler;

public class SrsPublisher {

    public interface OnPublisherListener {
        void onStopStreamWhenSwitchCamera();
    }

    private final SrsCameraView cameraView;
    private RtmpHandler rtmpHandler;
    private OnPublisherListener publisherListener;
    private String publishUrl;

    public SrsPublisher(SrsCameraView view) {
        cameraView = view;
    }

    public void setRtmpHandler(RtmpHandler handler) {
        rtmpHandler = handler;
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
    }

    public void setRecordHandler(SrsRecordHandler handler) {
    }

    public void setOnPublisherListener(OnPublisherListener listener) {
        publisherListener = listener;
    }

    public void setPreviewResolution(int width, int height) {
    }

    public void setOutputResolution(int width, int height) {
    }

    public void setScreenOrientation(int orientation) {
    }

    public void setVideoSmoothMode() {
    }

    public void switchToSoftEncoder() {
    }

    public void switchToHardEncoder() {
    }

    public void startCamera() {
        cameraView.startCamera();
    }

    public void stopCamera() {
        cameraView.stopCamera();
    }

    public int getCamraId() {
        return cameraView.getCameraId();
    }

    /** Shows the given camera; a stream going on is stopped first, as the fork does. */
    public void switchCameraFace(int id) {
        if (publishUrl != null) {
            stopPublish();
            if (publisherListener != null) {
                publisherListener.onStopStreamWhenSwitchCamera();
            }
        }
        cameraView.stopCamera();
        cameraView.setCameraId(id);
        cameraView.startCamera();
    }

    public void startPublish(String rtmpUrl) {
        if (rtmpHandler == null) {
            return;
        }
        if (publishUrl != null) {
            rtmpHandler.notifyRtmpIllegalStateException(new IllegalStateException("Already publishing to " + publishUrl));
            return;
        }
        Uri uri = rtmpUrl == null ? null : Uri.parse(rtmpUrl);
        if (uri == null || !("rtmp".equals(uri.getScheme()) || "rtmps".equals(uri.getScheme())) || TextUtils.isEmpty(uri.getHost())) {
            rtmpHandler.notifyRtmpIllegalArgumentException(new IllegalArgumentException("Invalid RTMP URL: " + rtmpUrl));
            return;
        }
        publishUrl = rtmpUrl;
        if (!cameraView.isPreviewing()) {
            cameraView.startCamera();
        }
        rtmpHandler.notifyRtmpConnecting("Connecting");
        rtmpHandler.notifyRtmpConnected("Connected " + uri.getHost());
        rtmpHandler.notifyRtmpVideoStreaming();
        rtmpHandler.notifyRtmpAudioStreaming();
    }

    public void stopPublish() {
        if (publishUrl == null) {
            return;
        }
        publishUrl = null;
        if (rtmpHandler != null) {
            rtmpHandler.notifyRtmpStopped();
        }
    }
}
