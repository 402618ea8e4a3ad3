/*
 * Hosts all gig screens of one activity in a single frame container and swaps fragments by integer
 * code through changeFragment. onCreate reads the launch intent extras (push notification type,
 * gig id, chat room id, list flags) to pick the first screen, and it stores the ids in public
 * fields. Every navigation, back presses included, pushes a new named back-stack entry.
 * onBackPressed reads the name of the top entry to choose the next screen. Permission checks for
 * recording and downloading use fixed request codes, and onRequestPermissionsResult matches each
 * code to resume the same action.
 */
package mivo.tv.ui.gigs.mygig;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.chat.MivoMyGigRatingFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoGigBuyerDetailCameoFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoGigBuyerDetailFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoInputDataVideoFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoMainBoardingGigFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoMyGigBuyerChatFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoMyGigBuyerResponseFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoMyGigRatingBuyerFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoMyGigSellerRejectFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoUploadGalleryFragment;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.order.fragment.MivoOrderEspayFragment;
import mivo.tv.ui.talent.fragment.MivoPaymentMethodTalentFragment;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import org.greenrobot.eventbus.EventBus;

public class MivoMyGigsActivity extends AppCompatActivity {
    private static final String TAG = "MivoMyGigsActivity";
    private FragmentManager fragmentManager;
    public List<MivoGig> mivoMyPostGigList;
    public List<MivoSubmission> mivoSubmissionList;
    /**
     * Read by openUploadGigActivity. A non-null gig whose isCameo() is true sends a first-time
     * upload to the boarding screen, and null counts as a non-cameo gig.
     */
    public MivoGig currentMivoGig;
    public MivoSubmission currentSubmission;
    /**
     * Set to true only by refreshListGig, just before the list is shown; nothing in this class
     * sets it back to false.
     */
    public boolean refreshListBuyer;
    /**
     * isAfterClickDetail and isAfterClickDetailSeller are both set to true by changeFragment for
     * every type except 0, 2 and 8. Nothing in this class resets them to false.
     */
    public boolean isAfterClickDetail;
    public boolean isAfterClickDetailSeller;
    public String paymentMethod;
    public String espayOrderId;
    public String gigTitle;
    public String chatRoom;
    /**
     * Built once in onCreate and reused on every navigation, so each screen keeps the same object
     * and its field state across back-stack entries. changeFragment calls clean() on five of them
     * before each switch.
     */
    public MivoMyGigFragment mivoMyGigFragment;
    public MivoMyGigDetailFragment mivoMyGigDetailFragment;
    public MivoMyGigRatingFragment mivoMyGigRatinglFragment;
    public MivoGigBuyerDetailFragment mivoGigBuyerDetailFragment;
    public MivoMyGigRatingBuyerFragment mivoMyGigRatingBuyerFragment;
    public MivoGigBuyerDetailCameoFragment mivoGigBuyerDetailCameoFragment;
    /**
     * One payment fragment serves types 5, 6 and 7. Only the back-stack name differs, and
     * onBackPressed uses that name to decide where back leads: buyer detail, cameo buyer detail or
     * the list.
     */
    public MivoPaymentMethodTalentFragment mivoPaymentMethodTalentFragment;
    public MivoOrderEspayFragment mivoOrderEspayFragment;
    /**
     * Stays null until changeFragment(9) runs, which builds a fresh instance each time. onResume
     * and onPause null-check it. onBackPressed only touches it when the upload gallery entry is on
     * top, so type 9 has already created it.
     */
    public MivoUploadGalleryFragment mivoUploadGalleryFragment;
    public MivoMainBoardingGigFragment mivoMainBoardingGigFragment;
    public MivoInputDataVideoFragment mivoInputDataVideoFragment;
    public MivoMyGigSellerRejectFragment mivoMyGigRejectSellerFragement;
    public MivoMyGigBuyerResponseFragment mivoMyGigBuyerResponseFragment;
    public MivoMyGigBuyerChatFragment mivoMyGigBuyerChatFragment;

    public boolean isSellerGigList;
    /**
     * True between onResume and onPause, false otherwise.
     */
    public boolean isRunning;
    public long clickTitle;
    /**
     * Set only from launch intents that carry a chat room id: the push notification path and the
     * gigId plus chatroomId path. It stays 0 otherwise.
     */
    public int gigId;
    /**
     * isFromGigDetail and gigIdFromGigDetail are set only when the launch intent carries a gig id
     * with no chat room or notification type. Showing the list (type 0) resets them to false and
     * 0.
     */
    public boolean isFromGigDetail;
    public int gigIdFromGigDetail;

    /**
     * The container that every fragment transaction replaces. ButterKnife binds it after
     * setContentView.
     */
    @BindView(R.id.chooseVideoFrameLayout)
    FrameLayout chooseVideoFrameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is initialised only when it is not yet initialised. This happens before
        // super.onCreate, which is where saved fragments are restored.
        if (!FacebookSdk.isInitialized()){
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gig_layout);
        // Binding must come after setContentView so that chooseVideoFrameLayout exists in the
        // inflated layout.
        ButterKnife.bind(this);
        isFromGigDetail = false;
        // Every fragment except the upload gallery is built here, before any changeFragment call.
        // changeFragment calls clean() on five of them unconditionally, so they must exist by
        // then.
        mivoMyGigFragment = new MivoMyGigFragment();
        mivoMyGigDetailFragment = new MivoMyGigDetailFragment();
        mivoMyGigRatinglFragment = new MivoMyGigRatingFragment();
        mivoMyGigRatingBuyerFragment = new MivoMyGigRatingBuyerFragment();
        mivoGigBuyerDetailFragment = new MivoGigBuyerDetailFragment();
        mivoGigBuyerDetailCameoFragment = new MivoGigBuyerDetailCameoFragment();
        mivoPaymentMethodTalentFragment = new MivoPaymentMethodTalentFragment();
        mivoOrderEspayFragment = new MivoOrderEspayFragment();
        mivoMainBoardingGigFragment = new MivoMainBoardingGigFragment();
        mivoMyGigRejectSellerFragement = new MivoMyGigSellerRejectFragment();
        mivoMyGigBuyerResponseFragment = new MivoMyGigBuyerResponseFragment();
        mivoMyGigBuyerChatFragment = new MivoMyGigBuyerChatFragment();
        mivoInputDataVideoFragment = new MivoInputDataVideoFragment();
        // Assigned before the intent routing below because every changeFragment branch commits
        // through it.
        fragmentManager = getSupportFragmentManager();
        // Routing by intent extras, where the first match wins. When a push notification type is
        // present, sellerDetail opens seller detail (1), buyerDetailCameo opens the list (0) and
        // buyerDetailNonCameo opens buyer detail (3), all compared ignoring case. Any other type
        // shows no fragment.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().get(MivoConstant.pushNotifType) != null){
            // Integer.parseInt throws NumberFormatException for a non-numeric gigId, and
            // toString() on a missing extra throws. A notification intent must therefore carry
            // both a numeric gigId and a chatroomId.
            gigId = Integer.parseInt(this.getIntent().getExtras().get(MivoConstant.gigId).toString());
            chatRoom = this.getIntent().getExtras().get(MivoConstant.chatroomId).toString();
            if (this.getIntent().getExtras().get(MivoConstant.pushNotifType).toString().equalsIgnoreCase(MivoConstant.sellerDetail)) {
                changeFragment(1);
            }else if (this.getIntent().getExtras().get(MivoConstant.pushNotifType).toString().equalsIgnoreCase(MivoConstant.buyerDetailCameo)){
                changeFragment(0);
            }else if (this.getIntent().getExtras().get(MivoConstant.pushNotifType).toString().equalsIgnoreCase(MivoConstant.buyerDetailNonCameo)){
                changeFragment(3);
            }
        } else if (this.getIntent().getExtras() != null && this.getIntent().getExtras().get(MivoConstant.gigId) != null && this.getIntent().getExtras() != null
                && this.getIntent().getExtras().get(MivoConstant.gigBuyerDetailId) != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().get(MivoConstant.gigBuyerDetailId).toString().equalsIgnoreCase("1")) {
            // A gig id together with gigBuyerDetailId equal to "1" (any case) opens the list. The
            // gig id is not stored in this case.
            changeFragment(0);
        } else if (this.getIntent().getExtras() != null && this.getIntent().getExtras().get(MivoConstant.gigId) != null && this.getIntent().getExtras() != null
                && this.getIntent().getExtras().get(MivoConstant.chatroomId) != null) {
            // A gig id plus a chat room id, with no notification type: both are stored and seller
            // detail opens.
            isFromGigDetail = false;
            gigId = Integer.parseInt(this.getIntent().getExtras().get(MivoConstant.gigId).toString());
            chatRoom = this.getIntent().getExtras().get(MivoConstant.chatroomId).toString();
            changeFragment(1);
        }else if (this.getIntent().getExtras() != null && this.getIntent().getExtras().get(MivoConstant.gigId) != null){
            // Only a gig id is present, so it goes into gigIdFromGigDetail and the flag is raised.
            // For example, extras {gigId: "42"} give gigIdFromGigDetail 42 and leave gigId at 0,
            // then seller detail opens.
            isFromGigDetail = true;
            gigIdFromGigDetail = Integer.parseInt(this.getIntent().getExtras().get(MivoConstant.gigId).toString());
            changeFragment(1);
        }else {
            // No gig id. The presence of gigSellerList, whatever its value, puts the list in
            // seller mode before it is shown.
            if (this.getIntent().getExtras() != null && this.getIntent().getExtras().get(MivoConstant.gigSellerList) != null ) {
                isSellerGigList = true;
            } else {
                isSellerGigList = false;
            }
            changeFragment(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRunning is raised after super.onResume. The upload gallery player resumes only if that
        // fragment was ever created.
        isRunning = true;
        if (mivoUploadGalleryFragment != null){
            mivoUploadGalleryFragment.resumePlayer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        isRunning = false;
        // Players in the cameo buyer detail, seller detail and upload gallery fragments are all
        // paused, whichever screen is showing. The first two always exist after onCreate; the
        // gallery exists only after type 9.
        if (mivoGigBuyerDetailCameoFragment != null){
            mivoGigBuyerDetailCameoFragment.pausePlayer();
        }
        if (mivoMyGigDetailFragment != null){
            mivoMyGigDetailFragment.pausePlayer();
        }
        if (mivoUploadGalleryFragment != null){
            mivoUploadGalleryFragment.pausePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never pops the stack. The name of the top entry picks a target, and changeFragment
        // pushes that target as a new entry. With an empty stack the press does nothing, so back
        // alone does not close the activity.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0){
            // Account payment screen (type 7). If the fragment's isHasShowPopupClose is set, back
            // goes to the list; otherwise the unpaid-gig confirmation popup is shown and the
            // screen stays.
            if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoPaymentTalentFragment)){
                // IllegalStateException thrown while showing the popup or switching is logged, and
                // the press has no further effect. The same holds for the other try blocks below.
                try {
                    if (mivoPaymentMethodTalentFragment.isHasShowPopupClose){
                        changeFragment(0);
                    }else {
                        mivoPaymentMethodTalentFragment.showPopupConfirmation(getString(R.string.subtitle_unpaid_gig));
                    }
                } catch (IllegalStateException e){
                    Log.d(TAG, e.getMessage());
                }
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigRejectSellerFragement)){
                // Seller reject returns to the list. Buyer response and buyer chat both return to
                // buyer detail (3).
                changeFragment(0);
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigBuyerResponseFragment)){
                changeFragment(3);
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigBuyerChatFragment)){
                changeFragment(3);
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoPaymentTalentDetailFragment)){
                // Payment opened as type 5 leads back to buyer detail (3), and payment opened as
                // type 6 leads back to cameo buyer detail (4). Both first go through the same
                // isHasShowPopupClose check and popup.
                try {
                    if (mivoPaymentMethodTalentFragment.isHasShowPopupClose) {
                        changeFragment(3);
                    } else {
                        mivoPaymentMethodTalentFragment.showPopupConfirmation(getString(R.string.confirmation_unpaid_gig));
                    }
                } catch (IllegalStateException e){
                    Log.d(TAG, e.getMessage());
                }
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoPaymentTalentDetailCameoFragment)){
                try {
                    if (mivoPaymentMethodTalentFragment.isHasShowPopupClose) {
                        changeFragment(4);
                    } else {
                        mivoPaymentMethodTalentFragment.showPopupConfirmation(getString(R.string.confirmation_unpaid_gig));
                    }
                } catch (IllegalStateException e){
                    Log.d(TAG, e.getMessage());
                }
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigRatingBuyerFragement)) {
                // Buyer rating returns to cameo buyer detail (4). The order screen returns to the
                // payment screen under the type 7 name.
                changeFragment(4);
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderEspayFragment)){
                changeFragment(7);
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoUploadGaleryFragment)) {
                // Leaving the upload gallery switches the list to seller mode and releases the
                // gallery player before the list is shown.
                isSellerGigList = true;
                mivoUploadGalleryFragment.releasePlayer();
                changeFragment(0);
            }else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoInputDataGig)){
                // Video data input (type 13) steps back to the upload gallery, which gets a new
                // instance.
                changeFragment(9);
            }else if (!fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigDetailFragement)
                    && !fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigRatingFragement)
                    && !fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigDetailBuyerFragement)
                    && !fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigDetailCameoBuyerFragement)
                    && !fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoBoardingGigFragment)) {
                    // Any top entry not matched above, the list itself included, leads to the main
                    // activity, which finishes this one. The five names excluded in this condition
                    // fall through to the else branch.
                    openMainActivity();
            } else {
                try {
                    // Both detail fragments close their tooltip and release their player before
                    // the branch below is chosen. This happens even when the press only hides the
                    // discussion panel.
                    if (mivoGigBuyerDetailCameoFragment != null){
                        mivoGigBuyerDetailCameoFragment.closeToolTip();
                        mivoGigBuyerDetailCameoFragment.releasePlayer();
                    }
                    if (mivoMyGigDetailFragment != null){
                        mivoMyGigDetailFragment.closeToolTip();
                        mivoMyGigDetailFragment.releasePlayer();
                    }
                    // On seller detail or cameo buyer detail with the discussion entry layout
                    // visible, back only hides that layout and the screen stays. Every other case
                    // among the five excluded names goes to the list.
                    if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigDetailFragement) && mivoMyGigDetailFragment != null && mivoMyGigDetailFragment.addDiscussionLayout.getVisibility() == View.VISIBLE){
                        mivoMyGigDetailFragment.onClickHiddenDiscussionEntryLayout();
                    } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoMyGigDetailCameoBuyerFragement) && mivoGigBuyerDetailCameoFragment != null && mivoGigBuyerDetailCameoFragment.addDiscussionLayout.getVisibility() == View.VISIBLE) {
                        mivoGigBuyerDetailCameoFragment.onClickHiddenDiscussionEntryLayout();
                    }else {
                        changeFragment(0);
                    }
                } catch (IllegalStateException e){
                    Log.d(TAG, e.getMessage());
                }
            }
        }
    }

    public void openMainActivity(){
        // Stores "false" under firstShowUploadGig before leaving. FLAG_ACTIVITY_CLEAR_TOP reuses
        // an existing main activity and removes activities above it in the task, and finish()
        // closes this one.
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstShowUploadGig, "false");
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        finish();
    }

    public void openLogin(){
        try {
            Intent mainIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
            // REORDER_TO_FRONT brings an existing login activity to the front instead of stacking
            // a new one. This activity stays open underneath. A failure to start is logged to
            // Crashlytics and swallowed.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
        } catch (Exception e){
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    private void openUploadGigActivity(){
        // Boarding applies when the firstShowBoardingGig preference is absent or "true" (any
        // case), and then only for a cameo gig. For example, a null preference with a cameo
        // current gig gives type 11, while the preference "false" gives type 9.
        if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowBoardingGig, false) == null
                || (MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowBoardingGig, false) != null
                && MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowBoardingGig, false).equalsIgnoreCase("true"))) {
                if (currentMivoGig != null && currentMivoGig.isCameo()){
                    changeFragment(11);
                } else {
                    changeFragment(9);
                }
        }
        else {
            // boarding already shown: go straight to the upload gallery
            changeFragment(9);
        }
    }

    public void openGigActivity(String chatRoomId){
        try {
            // Stores the list fragment's gig id, a from-my-gig marker and the chat room id in
            // preferences, then opens seller detail. Any exception is logged to Crashlytics, and
            // the steps after it do not run.
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.gigId, mivoMyGigFragment.gigId +"");
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.gigFromMyGig, "true");
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.chatroomId, chatRoomId);
            changeFragment(1);
        } catch (Exception e){
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Same as changeFragment(0), except that refreshListBuyer is set first.
     */
    public void refreshListGig(){
        refreshListBuyer = true;
        changeFragment(0);
    }

    /**
     * Maps an integer code to a screen. The codes are: 0 list, 1 seller detail, 2 rating, 3 buyer
     * detail, 4 cameo buyer detail, 5 to 7 payment under three back-stack names, 8 order, 9 upload
     * gallery, 10 buyer rating, 11 boarding, 12 seller reject, 13 video data input, 14 buyer
     * response, 15 buyer chat. A code outside 0 to 15 only runs the clean() calls.
     */
    public void changeFragment(int fragmentType){
        // These clean() calls run before every switch, whatever the target, so all five fragments
        // must already exist; onCreate builds them.
        mivoMyGigDetailFragment.clean();
        mivoMyGigRatinglFragment.clean();
        mivoMyGigRatingBuyerFragment.clean();
        mivoMyGigBuyerResponseFragment.clean();
        mivoMyGigBuyerChatFragment.clean();
        // Showing the list forgets the id passed in by a launch that carried only a gig id.
        if (fragmentType == 0) {
            isFromGigDetail = false;
            gigIdFromGigDetail = 0;
            try {
                // Each branch commits one transaction. It pushes a named back-stack entry,
                // replaces the container content with the instance, then detaches and attaches
                // that same instance. commit() throws IllegalStateException once the activity has
                // saved its state. The catch only logs it, so that navigation is dropped.
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigFragement)
                        .replace(R.id.chooseVideoFrameLayout, mivoMyGigFragment).detach(mivoMyGigFragment)
                        .attach(mivoMyGigFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (fragmentType == 1) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                // The keyboard is hidden before the transaction, while the current focus still
                // belongs to the outgoing screen.
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigDetailFragement)
                        .replace(R.id.chooseVideoFrameLayout, mivoMyGigDetailFragment).detach(mivoMyGigDetailFragment)
                        .attach(mivoMyGigDetailFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 2) {
            try {
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigRatingFragement)
                        .replace(R.id.chooseVideoFrameLayout, mivoMyGigRatinglFragment).detach(mivoMyGigRatinglFragment)
                        .attach(mivoMyGigRatinglFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 3) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigDetailBuyerFragement)
                        .replace(R.id.chooseVideoFrameLayout, mivoGigBuyerDetailFragment).detach(mivoGigBuyerDetailFragment)
                        .attach(mivoGigBuyerDetailFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 4) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigDetailCameoBuyerFragement)
                        .replace(R.id.chooseVideoFrameLayout, mivoGigBuyerDetailCameoFragment).detach(mivoGigBuyerDetailCameoFragment)
                        .attach(mivoGigBuyerDetailCameoFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 5) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoPaymentTalentDetailFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoPaymentMethodTalentFragment).detach(mivoPaymentMethodTalentFragment)
                        .attach(mivoPaymentMethodTalentFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (fragmentType == 6){
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoPaymentTalentDetailCameoFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoPaymentMethodTalentFragment).detach(mivoPaymentMethodTalentFragment)
                        .attach(mivoPaymentMethodTalentFragment).commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (fragmentType == 7){
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoPaymentTalentFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoPaymentMethodTalentFragment).detach(mivoPaymentMethodTalentFragment)
                        .attach(mivoPaymentMethodTalentFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (fragmentType == 8){
            try {
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoOrderEspayFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderEspayFragment).detach(mivoOrderEspayFragment)
                        .attach(mivoOrderEspayFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (fragmentType == 9) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                // Unlike every other screen, the upload gallery gets a new instance on each visit,
                // so no instance state carries over. The field then points at the newest instance
                // for onResume, onPause and back handling.
                mivoUploadGalleryFragment = new MivoUploadGalleryFragment();
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoUploadGaleryFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoUploadGalleryFragment).detach(mivoUploadGalleryFragment)
                        .attach(mivoUploadGalleryFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 10) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigRatingBuyerFragement)
                        .replace(R.id.chooseVideoFrameLayout, mivoMyGigRatingBuyerFragment).detach(mivoMyGigRatingBuyerFragment)
                        .attach(mivoMyGigRatingBuyerFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 11) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoBoardingGigFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoMainBoardingGigFragment).detach(mivoMainBoardingGigFragment)
                        .attach(mivoMainBoardingGigFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 12) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigRejectSellerFragement)
                        .replace(R.id.chooseVideoFrameLayout, mivoMyGigRejectSellerFragement).detach(mivoMyGigRejectSellerFragement)
                        .attach(mivoMyGigRejectSellerFragement).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 13) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoInputDataGig)
                        .replace(R.id.chooseVideoFrameLayout, mivoInputDataVideoFragment).detach(mivoInputDataVideoFragment)
                        .attach(mivoInputDataVideoFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 14) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigBuyerResponseFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoMyGigBuyerResponseFragment).detach(mivoMyGigBuyerResponseFragment)
                        .attach(mivoMyGigBuyerResponseFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }  else if (fragmentType == 15) {
            try {
                isAfterClickDetail = true;
                isAfterClickDetailSeller = true;
                hideSoftKeyboard();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoMyGigBuyerChatFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoMyGigBuyerChatFragment).detach(mivoMyGigBuyerChatFragment)
                        .attach(mivoMyGigBuyerChatFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }
        }

    /**
     * On Android 6.0 (M) and later, camera, audio and storage write must all be granted before the
     * upload flow opens. Otherwise all three are requested together with code 12, and
     * onRequestPermissionsResult continues the flow. Below M, permissions are granted at install,
     * so the flow opens directly.
     */
    public void checkPermissionsLive(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isCameraPermissionGranted() && isRecordAudioGranted() && isWritePermissionGranted()){
                openUploadGigActivity();
            }else {
                String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(
                        PERMISSIONS ,12);
            }

        } else {
            openUploadGigActivity();
        }
    }

    /**
     * Same pattern for the seller detail download, using request code 14. The download is skipped
     * without notice when the fragment reference is null.
     */
    public void checkPermissionsDownload(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isWritePermissionGranted()){
                if (mivoMyGigDetailFragment != null){
                    mivoMyGigDetailFragment.downloadFile();
                }
            }else {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(
                        PERMISSIONS ,14);
            }

        } else {
            if (mivoMyGigDetailFragment != null){
                mivoMyGigDetailFragment.downloadFile();
            }
        }
    }

    /**
     * Same pattern for the cameo buyer detail download, using request code 15.
     */
    public void checkPermissionsDownloadBuyer(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isWritePermissionGranted()){
                if (mivoGigBuyerDetailCameoFragment != null){
                    mivoGigBuyerDetailCameoFragment.downloadFile();
                }
            }else {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(
                        PERMISSIONS ,15);
            }

        } else {
            if (mivoGigBuyerDetailCameoFragment != null){
                mivoGigBuyerDetailCameoFragment.downloadFile();
            }
        }
    }

    /**
     * Same pattern for the buyer detail download, using request code 17.
     */
    public void checkPermissionsDownloadBuyerJobList(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isWritePermissionGranted()){
                if (mivoGigBuyerDetailFragment != null){
                    mivoGigBuyerDetailFragment.downloadFile();
                }
            }else {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(
                        PERMISSIONS ,17);
            }

        } else {
            if (mivoGigBuyerDetailFragment != null){
                mivoGigBuyerDetailFragment.downloadFile();
            }
        }
    }
    public void hideSoftKeyboard() {
        // Hiding needs a focused view for its window token. With nothing focused, the keyboard is
        // left as it is.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The three checks return boxed Booleans that are unboxed in the conditions. Each one reads
     * the grant state at call time, with no cached result.
     */
    private Boolean isWritePermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private Boolean isRecordAudioGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private Boolean isCameraPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each case queries the grant state again instead of reading grantResults. For code 12, a
        // partial grant such as camera granted but audio denied therefore fails the check. Codes
        // not listed are ignored.
        switch (requestCode) {
            // Upload is resumed only when camera, audio and storage write are all granted;
            // otherwise a short toast is shown.
            case 12: {
                if (!isWritePermissionGranted() || !isCameraPermissionGranted() || !isRecordAudioGranted()) {
                    Toast.makeText(this, R.string.permission_memory, Toast.LENGTH_SHORT).show();
                } else {
                    openUploadGigActivity();
                }
                return;
            }
            // Codes 14, 15 and 17 resume the download in the seller detail, cameo buyer detail and
            // buyer detail fragments, in that order. A denial shows the centred toast from
            // showToast.
            case 14: {
                if (!isWritePermissionGranted()) {
                    showToast(getString(R.string.permission_memory));
                } else {
                    if (mivoMyGigDetailFragment != null){
                        mivoMyGigDetailFragment.downloadFile();
                    }
                }
                return;
            }
            case 15: {
                if (!isWritePermissionGranted()) {
                    showToast(getString(R.string.permission_memory));
                } else {
                    if (mivoGigBuyerDetailCameoFragment != null){
                        mivoGigBuyerDetailCameoFragment.downloadFile();
                    }
                }
                return;
            }
            case 17: {
                if (!isWritePermissionGranted()) {
                    showToast(getString(R.string.permission_memory));
                } else {
                    if (mivoGigBuyerDetailFragment != null){
                        mivoGigBuyerDetailFragment.downloadFile();
                    }
                }
                return;
            }
        }
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg,
                Toast.LENGTH_SHORT);
        // getView() can return null. In that case the message keeps its default alignment;
        // otherwise its TextView is centred.
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    /**
     * Reports the network as available whenever the system reports any active network, with no
     * further check of that network's state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null ;
    }

}
