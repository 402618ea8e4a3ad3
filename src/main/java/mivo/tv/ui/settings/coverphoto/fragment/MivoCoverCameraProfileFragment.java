package mivo.tv.ui.settings.coverphoto.fragment;

import android.hardware.Camera;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mivo.tv.R;
import mivo.tv.ui.live.event.SwapCameraEvent;
import mivo.tv.ui.live.event.TakePictureEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Camera tab of the cover photo screen. It shows the camera preview, switches between the back
 * and front camera on SwapCameraEvent and takes a picture on TakePictureEvent. The picture is
 * written as a JPEG file and its path is kept in filePath, which MivoCoverPhotoActivity uploads.
 */
public class MivoCoverCameraProfileFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String TAG = "MivoCoverCamera";

    /**
     * Path of the last picture taken, or null while none has been taken.
     */
    public String filePath;

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceView previewSurfaceView;
    private ImageView resultImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cover_camera_profile, container, false);
        previewSurfaceView = (SurfaceView) view.findViewById(R.id.cover_camera_preview);
        resultImageView = (ImageView) view.findViewById(R.id.cover_camera_result);
        previewSurfaceView.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Opens the chosen camera and starts its preview. The preview may only start once the surface
     * exists, so surfaceCreated tries again. A device without that camera shows a toast.
     */
    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.d(TAG, "open camera " + e.getMessage());
            Toast.makeText(getActivity(), R.string.cover_camera_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (camera == null || previewSurfaceView == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(previewSurfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "preview " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Switches to the other camera when the device has more than one. The picture already taken is
     * dropped, so the preview shows again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwapCamera(SwapCameraEvent event) {
        if (Camera.getNumberOfCameras() > 1) {
            cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            releaseCamera();
            openCamera();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePicture(TakePictureEvent event) {
        if (camera == null) {
            Toast.makeText(getActivity(), R.string.cover_camera_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    startPreview();
                    savePicture(data);
                }
            });
        } catch (RuntimeException e) {
            Log.d(TAG, "take picture " + e.getMessage());
        }
    }

    /**
     * Writes the JPEG into the app's picture folder, or its cache when there is no external
     * storage, and shows it in place of the preview.
     */
    private void savePicture(byte[] data) {
        if (getActivity() == null) {
            return;
        }
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getActivity().getCacheDir();
        }
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.d(TAG, "save picture " + e.getMessage());
            return;
        }
        filePath = file.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            resultImageView.setImageBitmap(bitmap);
        }
        resultImageView.setVisibility(View.VISIBLE);
        previewSurfaceView.setVisibility(View.GONE);
    }
}
