/*
 * Shows a caller-supplied layout in a focusable popup, either as an image loaded with Glide or as
 * a web page in a WebView covered by a loading overlay. showDialogMedia first calls init, which
 * looks up the image view, WebView and overlay and caches them. Every later method relies on those
 * fields, so calling the show or play methods before init throws NullPointerException. Each path
 * sets mode, starts loading the content, and 100 ms later shows the popup and calls show() to set
 * visibility for that mode. hide() dismisses the popup and unloads the page.
 */
package mivo.tv.ui.main.viewcomponent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

public class MivoPopupDialogMediaView {

    private Activity mActivity;
    private View layout;
    private PopupWindow mPopUp;
    private WebView webView;
    private ImageView imageView;
    private SimpleExoPlayer exoPlayer;
    private SimpleExoPlayerView mVideoView;
    private ImageButton exoPlay, exoPause;
    private boolean isEndTrack=false;
    private RelativeLayout loading;
    /**
     * Reset by playVideo and set by the WebViewClient callbacks. show() reads it so the overlay
     * does not cover again a page that finished within the 100 ms delay.
     */
    private boolean isPageLoaded = false;
    private static final String TAG = "MivoPopupMedia";

    public MivoPopupDialogMediaView(Activity activity, View layout, int mWidth, int mHeight) {
        super();
        mActivity = activity;
        this.layout = layout;
        mPopUp = new PopupWindow(layout, mWidth, mHeight, true);
        this.layout.findViewById(R.id.popup_dialog_btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopUp.dismiss();
            }
        });
    }

    public enum PopupDialogMode {
        SingleActionImage, SingleActionVideo
    }

    /**
     * Null until showDialogImage or showDialogVideo sets it.
     */
    private PopupDialogMode mode;

    /**
     * Image mode hides the overlay at once. Video mode keeps the overlay visible and the WebView
     * hidden unless the page has already loaded; the WebViewClient callbacks in playVideo reveal it
     * later. The switch throws if mode
     * is still null.
     */
    public void show() {
        switch (mode) {
            case SingleActionImage:
                Log.d(TAG, "TEST POPUP Loading gone SingleActionImage");
                loading.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                break;
            case SingleActionVideo:
                Log.d(TAG, "TEST POPUP Loading visible SingleActionVideo");
                if (!isPageLoaded) {
                    loading.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                imageView.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * init must run first because the image and video paths use the views it caches. The caller's
     * listener replaces the default dismiss handler on the close button.
     */
    public void showDialogMedia(boolean isImage, String url, View.OnClickListener actionClick1) {
        init();
        layout.findViewById(R.id.popup_dialog_btnClose).setOnClickListener(actionClick1);
        if (isImage) {
            showDialogImage(url);
        } else {
            showDialogVideo(url);
        }
    }

    public void showDialogImage(final String urlImage) {
        mode = PopupDialogMode.SingleActionImage;
        // Glide loads asynchronously, so the image may appear after the popup does. dontAnimate
        // makes it appear without a crossfade. The application context keeps the request from
        // being tied to the activity's lifecycle.
        RequestOptions options = new RequestOptions().dontAnimate();
        Glide.with(MivoApplication.getContext())
                .load(urlImage)
                .apply(options)
                .into(imageView);
        final Handler handler = new Handler();
        // The popup opens 100 ms later, only while the activity is alive and not finishing. Any
        // failure is logged to Crashlytics.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mActivity!=null && !mActivity.isFinishing()) {
                        mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
                        show();
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }, 100);
    }

    public void showDialogVideo(String urlVideo) {
        mode = PopupDialogMode.SingleActionVideo;
        // The page starts loading before the popup shows. It can therefore finish first, and that
        // case is covered by the isPageLoaded check in show().
        playVideo(urlVideo);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mActivity!=null && !mActivity.isFinishing()) {
                        mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
                        show();
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }, 100);
    }

    public void playVideo(final String urlVideo) {
        // Cleared so a flag left by an earlier page does not skip the loading overlay for this
        // one.
        isPageLoaded = false;
        webView.setVisibility(View.GONE);
        // An initial scale of 1 together with the overview mode and wide viewport below zooms the
        // page out to fit its width inside the view.
        webView.setInitialScale(1);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlVideo);
        Log.d(TAG, "TEST POPUP load awal");

        // Both reveal callbacks set isPageLoaded, hide the overlay and show the WebView. Whichever
        // of them or show() runs last decides what is visible.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url) {
                Log.d(TAG, "TEST POPUP shouldOverrideUrlLoading");
                Log.d(TAG, "TEST POPUP Loading gone shouldOverrideUrlLoading");
                isPageLoaded = true;
                loading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "TEST POPUP onPageFinished");
                Log.d(TAG, "TEST POPUP Loading gone onPageFinished");
                isPageLoaded = true;
                loading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // The request-based overload exists from API 23; the overload above serves older
            // versions.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * The lookups happen once per instance. clearCache(true) runs on every call and also drops
     * disk-cached files, so each show fetches the page fresh.
     */
    public void init() {
        if (imageView == null) {
            imageView = (ImageView) layout.findViewById(R.id.image_view);
        }
        if (webView == null) {
            webView = (WebView)layout.findViewById(R.id.webview_layout);
        }
        if (loading == null) {
            loading = (RelativeLayout) layout.findViewById(R.id.popup_dialog_loading);
        }

        webView.clearCache(true);
    }

    /**
     * Loading about:blank unloads the page, so its media stops after the popup closes. webView
     * must already be set by init, or this throws NullPointerException.
     */
    public void hide() {
        mPopUp.dismiss();
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearCache(true);
    }
}
