/*
 * Shows a list of reviews in a focusable popup and opens the reviewer's partner page when one is
 * tapped. showDialog(listener) runs init and shows the popup 100 ms later. When isResetList is
 * set, the old list is cleared and a spinner shows until loadData delivers new reviews. loadData
 * builds a new adapter each time and registers this object for its clicks, which is how
 * onClickReviewList is reached. How the partner page opens depends on the concrete activity type.
 */
package mivo.tv.ui.main.viewcomponent;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoGigsActivity;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.review.MivoReview;
import mivo.tv.ui.review.MivoReviewAdapter;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoPopupReview implements MivoReviewAdapter.OnReviewerClickList {

    private Activity mActivity;
    private View layout;
    private PopupWindow mPopUp;
    private ListView reviewListView;
    private RelativeLayout loading,popupReview;
    private ProgressBar progressBarUniversal;
    private MivoReviewAdapter reviewAdapter;
    private static final String TAG = "MivoPopupReview";

    public String username;
    /**
     * Set by the caller. When true, showDialog clears the list and shows the spinner, and tapping
     * a reviewer also dismisses the popup.
     */
    public boolean isResetList;

    public MivoPopupReview(Activity activity, View layout, int mWidth, int mHeight) {
        super();
        mActivity = activity;
        this.layout = layout;
        mPopUp = new PopupWindow(layout, mWidth, mHeight, true);
        this.layout.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopUp.dismiss();
            }
        });
    }

    public void setUserName(String partnerName){
        this.username = partnerName;
    }

    /**
     * init must run before the reset branch of showDialog(), because that branch uses the loading,
     * spinner and list fields that init caches.
     */
    public void showDialog(View.OnClickListener actionClick1) {
        init();
        layout.findViewById(R.id.btnClose).setOnClickListener(actionClick1);
        showDialog();
    }

    public void showDialog() {
            if (isResetList){
                System.out.println("reviewListView ");
                loading.setVisibility(View.VISIBLE);
                progressBarUniversal.setVisibility(View.VISIBLE);
                // Detaching the adapter empties the visible list at once, so stale reviews do not
                // show while new ones load.
                reviewListView.setAdapter(null);
                if (reviewAdapter != null) {
                    reviewAdapter.notifyDataSetChanged();
                }
            }
            final Handler handler = new Handler();
            // Shown after 100 ms, only if the activity is alive and not finishing. Exceptions here
            // are swallowed without logging.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mActivity!=null && !mActivity.isFinishing()) {
                            mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 100);
    }

    /**
     * The overlay and spinner are hidden on every call, even for a null or empty list. In that
     * case the list keeps whatever adapter it had, which after a reset is none.
     */
    public void loadData(List<MivoReview> reviewList, String err_msg) {
        loading.setVisibility(View.GONE);
        progressBarUniversal.setVisibility(View.GONE);
        if (reviewList != null && reviewList.size() > 0) {
            reviewAdapter = new MivoReviewAdapter(MivoApplication.getAppContext(), reviewList);
            reviewAdapter.setOnReviewClickList(this);
            reviewListView.setAdapter(reviewAdapter);
            reviewListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickReviewList(MivoReview review) {
        if (isResetList){
            mPopUp.dismiss();
        }
        if (mActivity instanceof MivoMainActivity) {
            ((MivoMainActivity) mActivity).showPartnerByUserName(review.getReviewer().getUsername());
        } else if (mActivity instanceof MivoMyGigsActivity){
            MivoPreferencesManager.getInstance().saveAsString("PARTNER_ID", review.getReviewer().getUsername());
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", true);
            ((MivoMyGigsActivity) mActivity).openMainActivity();
        } else if (mActivity instanceof MivoGigsActivity){
            MivoPreferencesManager.getInstance().saveAsString("PARTNER_ID", review.getReviewer().getUsername());
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", true);
            ((MivoGigsActivity) mActivity).openMainActivity();
        }
    }

    public boolean isShowing() {
        return mPopUp.isShowing();
    }

    /**
     * View lookups are cached, but the height is recomputed on every call as half the stored
     * portrait height. For example, 1081 gives 540 by integer division.
     */
    public void init() {
        if (loading==null) {
            loading = (RelativeLayout) layout.findViewById(R.id.layout_loading_webview);
        }
        if (reviewListView==null) {
            reviewListView = (ListView)layout.findViewById(R.id.review_list);
        }
        if (popupReview==null) {
            popupReview = (RelativeLayout) layout.findViewById(R.id.popup_review);
        }
        if (progressBarUniversal==null) {
            progressBarUniversal = layout.findViewById(R.id.progressBarUniversal);
        }

        RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams) popupReview.getLayoutParams();
        lp.height = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoHeightPortrait)/2;
        popupReview.setLayoutParams(lp);
    }

    public void hide() {
        mPopUp.dismiss();
    }

}
