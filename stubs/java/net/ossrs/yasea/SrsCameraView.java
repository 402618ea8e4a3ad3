/*
 * Stand-in for SrsCameraView of yasea: the camera preview. There is no camera here: it is a black
 * view that knows which camera it would show and whether the preview runs.
 */
package net.ossrs.yasea;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SrsCameraView extends FrameLayout {

    private int cameraId;
    private boolean previewing;

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    int getCameraId() {
        return cameraId;
    }

    void startCamera() {
        previewing = true;
    }

    void stopCamera() {
        previewing = false;
    }

    boolean isPreviewing() {
        return previewing;
    }
}
