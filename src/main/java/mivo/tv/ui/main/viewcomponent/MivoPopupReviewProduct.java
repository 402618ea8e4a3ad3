/*
 * Shows a list of product reviews in a focusable popup, following the same show, reset and load
 * sequence as the reviewer popup. showDialog(listener) runs init and shows the popup 100 ms later.
 * With isResetList set, the old list is cleared and a spinner shows until loadData supplies the
 * reviews. Unlike the reviewer popup, loadData accepts an empty list, and a tap only closes the
 * popup in reset mode.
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
import mivo.tv.ui.ecommerce.MivoReviewProduct;
import mivo.tv.ui.ecommerce.adapter.MivoReviewProductAdapter;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoPopupReviewProduct implements MivoReviewProductAdapter.OnReviewerClickList {

    private Activity mActivity;
    private View layout;
    private PopupWindow mPopUp;
    private ListView reviewListView;
    private RelativeLayout loading,popupReview;
    private ProgressBar progressBarUniversal;
    private MivoReviewProductAdapter reviewAdapter;
    private static final String TAG = "MivoPopupReview";

    public String username;
    /**
     * When true, showDialog clears the list and shows the spinner, and a tap on a review dismisses
     * the popup.
     */
    public boolean isResetList;

    public MivoPopupReviewProduct(Activity activity, View layout, int mWidth, int mHeight) {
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
     * Runs init first, which the reset branch of showDialog() needs.
     */
    public void showDialog(View.OnClickListener actionClick1) {
        init();
        layout.findViewById(R.id.btnClose).setOnClickListener(actionClick1);
        showDialog();
    }

    public void showDialog() {
        if (isResetList) {
            System.out.println("reviewListView ");
            loading.setVisibility(View.VISIBLE);
            progressBarUniversal.setVisibility(View.VISIBLE);
            // Clearing the adapter removes the old reviews from view while new data is loading.
            reviewListView.setAdapter(null);
            if (reviewAdapter != null) {
                reviewAdapter.notifyDataSetChanged();
            }
        }
        final Handler handler = new Handler();
        // Shown after 100 ms if the activity is alive and not finishing. Errors are ignored
        // silently.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
                    }
                } catch (Exception e) {

                }
            }
        }, 100);
    }

    /**
     * Only a null list is rejected. An empty list still gets an adapter with no rows, and the list
     * is made visible.
     */
    public void loadData(List<MivoReviewProduct> reviewList, String err_msg) {
        loading.setVisibility(View.GONE);
        progressBarUniversal.setVisibility(View.GONE);
        if (reviewList != null) {
            reviewAdapter = new MivoReviewProductAdapter(MivoApplication.getAppContext(), reviewList);
            reviewAdapter.setOnReviewClickList(this);
            reviewListView.setAdapter(reviewAdapter);
            reviewListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickReviewList(MivoReviewProduct review) {
        if (isResetList) {
            mPopUp.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopUp.isShowing();
    }

    /**
     * Lookups run once. The popup height is reset on every call to half the stored portrait
     * height, so 1920 gives 960.
     */
    public void init() {
        if (loading==null) {
            loading = (RelativeLayout) layout.findViewById(R.id.layout_loading_webview);
        }
        if (reviewListView==null) {
            reviewListView = (ListView)layout.findViewById(R.id.review_list);
        }
        if (popupReview==null) {
            popupReview = (RelativeLayout)layout.findViewById(R.id.popup_review);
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
