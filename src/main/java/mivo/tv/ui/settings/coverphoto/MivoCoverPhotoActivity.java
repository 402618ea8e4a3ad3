/*
 * Lets the user set a cover photo by taking a picture or by choosing one from the gallery, then
 * uploads the image through MivoServerManager and waits for the result as an UploadCoverEvent. The
 * camera and gallery fragments take turns in coverFrameLayout, and CURRENT_LAYOUT records which
 * tab is showing so the tab handlers restyle icons, underline colors and side bars only on a real
 * switch. Camera actions go out as SwapCameraEvent and TakePictureEvent on the default EventBus,
 * and the upload handlers read the image from the fragments' filePath and stringUri fields. The
 * activity is subscribed from onStart to onStop, and leaving by close or back clears the temp
 * cover preference.
 */
package mivo.tv.ui.settings.coverphoto;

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

public class MivoCoverPhotoActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;

    private static int CAMERA_LAYOUT = 0;
    private static int GALLERY_LAYOUT = 1;
    /**
     * Starts at 0, the camera value, which matches the camera fragment that onCreate shows; only
     * the two tab handlers change it.
     */
    private int CURRENT_LAYOUT = 0;
    /**
     * Index 1 is used for the active tab and index 0 for the inactive one; VIEW_COLORS follows the
     * same rule for the underline views.
     */
    private static final int CAMERA_ICONS[] = new int[] {R.drawable.ic_swape_camera_profile, R.drawable.ic_swape_camera_profile_selected};
    private static final int GALLERY_ICONS[] = new int[] {R.drawable.ic_image_off, R.drawable.ic_image};
    private static final int VIEW_COLORS[] = new int[] {R.color.colorGrey, R.color.colorOrange};

    /**
     * The same instances are reused across tab switches. Only retakePicture and
     * selectPictureFromgalleryImageButton replace them, and the upload handlers always read
     * whichever instance is current.
     */
    private MivoCoverCameraProfileFragment mivoCoverCameraFragment;
    private MivoCoverGalleryProfileFragment mivoCoverGalleryFragment;
    private Handler mBackgroundHandler;

    @BindView(R.id.loadingFrameLayout)
    FrameLayout loadingFrameLayout;
    @BindView(R.id.cameraImageButton)
    ImageButton cameraImageButton;
    @BindView(R.id.cameraLineView)
    View cameraLineView;
    @BindView(R.id.galleryTabImageButton)
    ImageButton galleryTabImageButton;
    @BindView(R.id.galleryLineView)
    View galleryLineView;
    @BindView(R.id.cameraSideBarRelativeLayout)
    RelativeLayout cameraSideBarRelativeLayout;
    @BindView(R.id.gallerySideBarRelativeLayout)
    RelativeLayout gallerySideBarRelativeLayout;
    @BindView(R.id.resultTakePictureRelativeLayout)
    RelativeLayout resultTakePictureRelativeLayout;
    @BindView(R.id.sideBarRelativeLayout)
    RelativeLayout sideBarRelativeLayout;

    @BindView(R.id.iconDescriptionTextView)
    TextView iconDescriptionTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_profile);
        // Binding must come after setContentView, since the lookups search the views that call
        // created.
        ButterKnife.bind(this);

        sideBarRelativeLayout.setVisibility(View.VISIBLE);
        resultTakePictureRelativeLayout.setVisibility(View.GONE);
        cameraSideBarRelativeLayout.setVisibility(View.VISIBLE);
        gallerySideBarRelativeLayout.setVisibility(View.GONE);

        // Only the underline colors are set here; the tab icons keep their layout backgrounds
        // until the first tab switch.
        cameraLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[1]));
        galleryLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[0]));

        fragmentManager = getSupportFragmentManager();

        mivoCoverCameraFragment = new MivoCoverCameraProfileFragment();
        mivoCoverGalleryFragment = new MivoCoverGalleryProfileFragment();

        // commit schedules the transaction instead of running it at once, so the fragment is not
        // yet attached when onCreate returns.
        fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverCameraFragment).commit();
    }

    @OnClick({R.id.cameraLayout, R.id.cameraLineView, R.id.cameraImageButton})
    public void cameraLayout() {
        // Posted on every click, before the tab check, so tapping the camera tab while it is
        // already showing still sends a swap event.
        EventBus.getDefault().post(new SwapCameraEvent());
        // The restyle and fragment replace run only when coming from the gallery tab; repeated
        // taps leave the UI unchanged.
        if (CURRENT_LAYOUT != CAMERA_LAYOUT) {
            iconDescriptionTextView.setText(getResources().getString(R.string.take_picture_cover));
            cameraImageButton.setBackground(getResources().getDrawable(CAMERA_ICONS[1]));
            galleryTabImageButton.setBackground(getResources().getDrawable(GALLERY_ICONS[0]));

            cameraLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[1]));
            galleryLineView.setBackgroundColor(getResources().getColor(VIEW_COLORS[0]));

            cameraSideBarRelativeLayout.setVisibility(View.VISIBLE);
            gallerySideBarRelativeLayout.setVisibility(View.GONE);

            fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverCameraFragment).commit();

            CURRENT_LAYOUT = CAMERA_LAYOUT;
        }
    }

    @OnClick({R.id.galleryLayout, R.id.galleryLineView, R.id.galleryTabImageButton})
    public void galleryLayout() {
        // Mirrors cameraLayout but posts no event, so a second tap on an already-shown gallery tab
        // does nothing.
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

    @OnClick(R.id.galleryImageButton)
    public void onViewClicked() {
        // Treats both null and an empty string as no selection and shows a toast instead of
        // uploading.
        if (mivoCoverGalleryFragment.stringUri != null && !mivoCoverGalleryFragment.stringUri.equalsIgnoreCase("")) {
            // The overlay stays visible until uploadCoverEvent hides it.
            loadingFrameLayout.setVisibility(View.VISIBLE);
            long timeStamp = System.currentTimeMillis();
            // Names the upload after the current time in milliseconds; for example, a clock
            // reading of 1234 gives "1234.jpg".
            String orginal_name = timeStamp + ".jpg";
            Log.e("TESTTTT", " onViewClicked ---> B" + MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false));
            MivoServerManager.getInstance().uploadImageCover(orginal_name, mivoCoverGalleryFragment.stringUri);
        } else {
            Toast.makeText(this, MivoApplication.getContext().getString(R.string.no_selected), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.closeImageView)
    public void closeImageView() {
        // reset temp cover on close
        MivoPreferencesManager.getInstance().setTempCover("");
        finish();
    }

    /**
     * Because the subscription is sticky, an event posted while the activity was stopped is
     * delivered when onStart registers again. Removing the sticky event at the end keeps it from
     * being delivered a second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void uploadCoverEvent(UploadCoverEvent event) {
        try {
            loadingFrameLayout.setVisibility(View.GONE);
            // A null errString means success, so the user gets a confirmation and the activity
            // finishes. Otherwise the error is shown and the activity stays open with the overlay
            // hidden, so the upload can be tried again.
            if (event.errString == null) {
                // Uses the application context, which outlives this activity as it finishes right
                // after.
                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.success_change_photo), Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(this, event.errString, Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException r) {
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    private Handler getBackgroundHandler() {
        // Creates and starts the "background" HandlerThread on the first call only; later calls
        // return the same handler.
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    @OnClick(R.id.uploadImageButton)
    public void uploadImageButton() {
        // Only null is checked here; with no path nothing happens and no message is shown.
        if (mivoCoverCameraFragment.filePath != null) {
            loadingFrameLayout.setVisibility(View.VISIBLE);
            long timeStamp = System.currentTimeMillis();
            String orginal_name = timeStamp + ".jpg";

            Log.e("TESTTTT", " uploadImageButton ---> B" + MivoPreferencesManager.getInstance().getAsString("mivo_open_cover_activity", false));
            MivoServerManager.getInstance().uploadImageCover(orginal_name, mivoCoverCameraFragment.filePath);
        }
    }

    @OnClick(R.id.swapCameraImageButton)
    public void swapCameraImageButton() {
        EventBus.getDefault().post(new SwapCameraEvent());
    }

    @OnClick(R.id.retakePictureImageButton)
    public void retakePicture() {
        // Reverses onCameraImageButton by showing the side bar again and hiding the result panel.
        sideBarRelativeLayout.setVisibility(View.VISIBLE);
        resultTakePictureRelativeLayout.setVisibility(View.GONE);
        // A new camera fragment, kept as the one whose picture uploadImageButton sends.
        mivoCoverCameraFragment = new MivoCoverCameraProfileFragment();
        fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverCameraFragment).commit();
    }

    @OnClick(R.id.selectPictureFromgalleryImageButton)
    public void selectPictureFromgalleryImageButton() {
        sideBarRelativeLayout.setVisibility(View.VISIBLE);
        resultTakePictureRelativeLayout.setVisibility(View.GONE);
        // Replaces the reference that onViewClicked reads, so a selection made in the previous
        // gallery fragment is no longer used.
        mivoCoverGalleryFragment = new MivoCoverGalleryProfileFragment();
        fragmentManager.beginTransaction().replace(R.id.coverFrameLayout, mivoCoverGalleryFragment).commit();
    }

    @OnClick(R.id.openCameraImageButton)
    public void onCameraImageButton() {
        // The event is posted first, and then the side bar is hidden and the result panel shown.
        EventBus.getDefault().post(new TakePictureEvent());
        sideBarRelativeLayout.setVisibility(View.GONE);
        resultTakePictureRelativeLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when an object that is already registered registers again, hence the
        // check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // must be reset temp cover when back button pressed
        MivoPreferencesManager.getInstance().setTempCover("");
        super.onBackPressed();
    }
}
