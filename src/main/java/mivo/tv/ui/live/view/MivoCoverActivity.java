/*
 * Runs a screen for choosing a cover image. The user can take a picture with a camera fragment or
 * pick one with a gallery fragment, and the chosen image is uploaded through MivoServerManager.
 * The two fragments take turns in coverFrameLayout, and CURRENT_LAYOUT records which tab is
 * showing so that a tap on the current tab does nothing. Picture taking and camera switching go to
 * the fragment as EventBus posts. The upload result comes back as a sticky UploadCoverEvent, which
 * is received between onStart and onStop. Success closes the screen, and an error shows a toast.
 */
package mivo.tv.ui.live.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.event.SwapCameraEvent;
import mivo.tv.ui.live.event.TakePictureEvent;
import mivo.tv.ui.live.event.UploadCoverEvent;
import mivo.tv.ui.settings.coverphoto.fragment.MivoCoverCameraProfileFragment;
import mivo.tv.ui.settings.coverphoto.fragment.MivoCoverGalleryProfileFragment;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MivoCoverActivity extends AppCompatActivity {

    // 0 = Camera, 1 = Gallery
    private static int CAMERA_LAYOUT = 0, GALLERY_LAYOUT = 1;

    /**
     * Index 1 is used when the camera tab is selected and index 0 when the gallery tab is (see
     * cameraLayout and galleryLayout).
     */
    private static final int[] CAMERA_ICONS = {
            R.drawable.ic_camera_off, R.drawable.ic_camera_on,
    };

    /**
     * Index 1 is used when the gallery tab is selected and index 0 when the camera tab is.
     */
    private static final int[] GALLERY_ICONS = {
            R.drawable.ic_image_off, R.drawable.ic_image,
    };

    // 0 = colorGrey, 1 = colorOrange
    private static final int[] VIEW_COLORS = {R.color.colorGrey, R.color.colorOrange};

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They stay non-private so that
     * MivoCoverActivity_ViewBinding can assign them.
     */
    @BindView(R.id.cameraImageButton)
    ImageButton cameraImageButton;
    @BindView(R.id.galleryTabImageButton)
    ImageButton galleryTabImageButton;
    @BindView(R.id.loadingFrameLayout)
    FrameLayout loadingFrameLayout;
    @BindView(R.id.cameraLineView)
    View cameraLineView;
    @BindView(R.id.galleryLineView)
    View galleryLineView;
    @BindView(R.id.iconDescriptionTextView)
    TextView iconDescriptionTextView;
    @BindView(R.id.cameraSideBarRelativeLayout)
    RelativeLayout cameraSideBarRelativeLayout;
    @BindView(R.id.gallerySideBarRelativeLayout)
    RelativeLayout gallerySideBarRelativeLayout;
    @BindView(R.id.resultTakePictureRelativeLayout)
    RelativeLayout resultTakePictureRelativeLayout;
    @BindView(R.id.sideBarRelativeLayout)
    RelativeLayout sideBarRelativeLayout;

    /**
     * Both fragments are created in onCreate and reused on every tab switch. retakePicture and
     * selectPictureFromgalleryImageButton replace them with new instances, which drops the
     * filePath or stringUri held by the old one.
     */
    private MivoCoverCameraProfileFragment mivoCoverCameraFragment;
    private MivoCoverGalleryProfileFragment mivoCoverGalleryFragment;

    private FragmentManager fragmentManager;

    /**
     * Starts as the camera tab to match the fragment committed in onCreate.
     */
    private int CURRENT_LAYOUT = CAMERA_LAYOUT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        // Binding must come after setContentView, because the views are looked up in the content
        // that call installs.
        ButterKnife.bind(this);

        // The starting state shows the sidebar, hides the result panel, and gives the camera
        // underline orange and the gallery underline grey.
        sideBarRelativeLayout.setVisibility(View.VISIBLE);
        resultTakePictureRelativeLayout.setVisibility(View.GONE);

        cameraSideBarRelativeLayout.setVisibility(View.VISIBLE);
        gallerySideBarRelativeLayout.setVisibility(View.GONE);
        cameraLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[1]));
        galleryLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[0]));

        fragmentManager = getSupportFragmentManager();

        mivoCoverCameraFragment = new MivoCoverCameraProfileFragment();
        mivoCoverGalleryFragment = new MivoCoverGalleryProfileFragment();
        // The gallery fragment stays unattached until galleryLayout swaps it in.
        fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverCameraFragment).commit();
    }

    @OnClick({R.id.cameraLayout, R.id.cameraImageButton, R.id.cameraLineView})
    public void cameraLayout() {
        // Without this guard, each tap on the active tab would commit another replace of the same
        // fragment.
        if (CURRENT_LAYOUT != CAMERA_LAYOUT) {
            iconDescriptionTextView.setText(getResources().getString(R.string.take_picture_cover));
            cameraImageButton.setBackground(getResources().getDrawable(CAMERA_ICONS[1]));
            galleryTabImageButton.setBackground(getResources().getDrawable(GALLERY_ICONS[0]));
            cameraLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[1]));
            galleryLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[0]));

            cameraSideBarRelativeLayout.setVisibility(View.VISIBLE);
            gallerySideBarRelativeLayout.setVisibility(View.GONE);

            // The same camera fragment instance is re-attached, so its fields survive a switch to
            // the gallery tab and back.
            fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverCameraFragment).commit();
            CURRENT_LAYOUT = CAMERA_LAYOUT;
        }
    }

    @OnClick({R.id.galleryLayout, R.id.galleryTabImageButton, R.id.galleryLineView})
    public void galleryLayout() {
        // This mirrors cameraLayout, with the gallery icon, orange underline and sidebar made
        // active.
        if (CURRENT_LAYOUT != GALLERY_LAYOUT) {
            iconDescriptionTextView.setText(getResources().getString(R.string.pick_picture_cover));
            cameraImageButton.setBackground(getResources().getDrawable(CAMERA_ICONS[0]));
            galleryTabImageButton.setBackground(getResources().getDrawable(GALLERY_ICONS[1]));
            cameraLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[0]));
            galleryLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[1]));

            cameraSideBarRelativeLayout.setVisibility(View.GONE);
            gallerySideBarRelativeLayout.setVisibility(View.VISIBLE);
            fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverGalleryFragment).commit();
            CURRENT_LAYOUT = GALLERY_LAYOUT;
        }
    }


    /**
     Select Picture from Gallery to send to Server
     */
    @OnClick(R.id.galleryImageButton)
    public void onViewClicked() {

        // Uploading needs a non-null, non-empty stringUri from the gallery fragment. Otherwise
        // only the "no selected" toast appears.
        if(mivoCoverGalleryFragment.stringUri!=null && !mivoCoverGalleryFragment.stringUri.equalsIgnoreCase("")){

            // The loading overlay stays up until uploadCoverEvent hides it.
            loadingFrameLayout.setVisibility(View.VISIBLE);
            // The file name is the current epoch milliseconds plus ".jpg". For example, t =
            // 1234567 gives "1234567.jpg".
            long t= System.currentTimeMillis();
            String orginal_name=t+".jpg";
            // When the "mivo_open_cover_activity" preference equals MAIN_ACTIVITY (ignoring case),
            // the image replaces the thumbnail of the video whose id is stored under
            // "mivo_tumbhnail_videoid". Any other value, including null, uploads it as a cover
            // instead. The null check comes first because equalsIgnoreCase is called on the
            // returned string.
            if(MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false)!=null && MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false).equalsIgnoreCase("MAIN_ACTIVITY")){
                Log.e("TESTTTT"," onViewClicked ---> A"+MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false));
                MivoServerManager.getInstance().changeThumbhnailVideo(MivoPreferencesManager.getInstance().getAsString("mivo_tumbhnail_videoid", false),orginal_name,mivoCoverGalleryFragment.stringUri);
            }else{
                Log.e("TESTTTT"," onViewClicked ---> B"+MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false));
                MivoServerManager.getInstance().uploadImageCover(orginal_name,mivoCoverGalleryFragment.stringUri);
            }

        }else{
            Toast.makeText(this, MivoApplication.getContext().getString(R.string.no_selected),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Close picture cover selection
     */
    @OnClick(R.id.closeImageView)
    public void closeImageView() {
        // The temp cover is cleared before finishing, as onBackPressed also does, so both exits
        // leave it empty.
        MivoPreferencesManager.getInstance().setTempCover("");
        finish();
    }

    /**
     * Being sticky, an event posted while the activity is unregistered is delivered at the next
     * register in onStart. MAIN thread mode lets the handler touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void uploadCoverEvent(UploadCoverEvent uploadCoverEvent) {
        loadingFrameLayout.setVisibility(View.GONE);
        try {
            // A null errString means success and closes the screen. Otherwise the message is
            // toasted and the screen stays open with the overlay hidden, so the user can try
            // again.
            if (uploadCoverEvent.errString == null) {
                finish();

            } else {
                Toast.makeText(this, uploadCoverEvent.errString, Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException ex) {

        }
        // Removing the sticky event stops EventBus from delivering it again to any later
        // registration.
        EventBus.getDefault().removeStickyEvent(uploadCoverEvent);
    }

    private Handler mBackgroundHandler;

    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Upload image cover to server with the latest path image cover
     */
    @OnClick(R.id.uploadImageButton)
    public void uploadImageButton() {
        // This does nothing, and shows no message, unless the camera fragment has a filePath. The
        // naming and the thumbnail-or-cover choice match onViewClicked, but the camera fragment's
        // filePath is sent.
        if(mivoCoverCameraFragment.filePath!=null){
            loadingFrameLayout.setVisibility(View.VISIBLE);
            long t= System.currentTimeMillis();
            String orginal_name=t+".jpg";
            if(MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false)!=null && MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false).equalsIgnoreCase("MAIN_ACTIVITY")){
                Log.e("TESTTTT"," uploadImageButton ---> A"+MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false));
                MivoServerManager.getInstance().changeThumbhnailVideo(MivoPreferencesManager.getInstance().getAsString("mivo_tumbhnail_videoid", false),orginal_name,mivoCoverCameraFragment.filePath);
            }else{
                Log.e("TESTTTT"," uploadImageButton ---> B"+MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false));
                MivoServerManager.getInstance().uploadImageCover(orginal_name,mivoCoverCameraFragment.filePath);
            }

        }
    }

    /**
     * Switch camera facing
     */
    @OnClick(R.id.swapCameraImageButton)
    public void swapCameraImageButton() {
        // The activity only posts SwapCameraEvent. The switch is done by whatever subscribes to
        // it.
        EventBus.getDefault().post(new SwapCameraEvent());
    }

    @OnClick(R.id.retakePictureImageButton)
    public void retakePicture() {
        // Restores the sidebar state from onCreate and commits a new camera fragment, so the
        // earlier capture and its filePath are discarded.
        sideBarRelativeLayout.setVisibility(View.VISIBLE);
        resultTakePictureRelativeLayout.setVisibility(View.GONE);

        mivoCoverCameraFragment = new MivoCoverCameraProfileFragment();
        fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverCameraFragment).commit();
    }

    @OnClick(R.id.selectPictureFromgalleryImageButton)
    public void selectPictureFromgalleryImageButton() {
        sideBarRelativeLayout.setVisibility(View.VISIBLE);
        resultTakePictureRelativeLayout.setVisibility(View.GONE);
        // A new gallery fragment drops any earlier stringUri. galleryLayout commits it and updates
        // the tab visuals when CURRENT_LAYOUT is the camera tab.
        mivoCoverGalleryFragment = new MivoCoverGalleryProfileFragment();
        galleryLayout();
    }

    /**
     * Click camera to take picture
     */
    @OnClick(R.id.openCameraImageButton)
    public void onCameraImageButton() {
        // The capture request goes out by event, then the result panel replaces the sidebar until
        // retakePicture or selectPictureFromgalleryImageButton brings the sidebar back.
        EventBus.getDefault().post(new TakePictureEvent());
        sideBarRelativeLayout.setVisibility(View.GONE);
        resultTakePictureRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, hence the check. Registering here also
        // delivers any pending sticky UploadCoverEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped, no events reach this activity. A sticky UploadCoverEvent waits for the
        // next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Clears the temp cover on back, the same as closeImageView.
        MivoPreferencesManager.getInstance().setTempCover("");
        super.onBackPressed();
    }
}
