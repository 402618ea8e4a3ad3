package mivo.tv.ui.order.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import bolts.AppLinks;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.ui.talent.MivoBookingActivity;
import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * MivoOrderEspayFragment shows the Espay payment page in a web view
 */
public class MivoOrderEspayFragment extends Fragment {

    // logging
    private static final String TAG = "MivoOrderEspayFrag";

    // Butterknife injection
    @BindView(R.id.img_loading_promo)
    Button loadingImage;
    @BindView(R.id.layout_loading_promo)
    RelativeLayout loadingLayout;
    /**
     * Holds the bindings made in onCreateView so onDestroyView can release them.
     */
    Unbinder unbinder;

    // data
    private String espayOrderId;
    /**
     * Set only by the booking and my-gigs hosts; deepLink parses it as an int for the booking
     * host.
     */
    private String gigId;
    private View view;

    @BindView(R.id.webview_layout_vip)
    public WebView wv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Initialize view
        view = inflater.inflate(R.layout.order_by_espay, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Product and order hosts also record the current screen; booking and my-gigs hosts also
        // supply gigId. With any other host, espayOrderId stays null.
        if (getActivity() instanceof MivoProductActivity) {
            ((MivoProductActivity) getActivity()).setScreen(MivoConstant.mivoOrderEspayScreen);
            espayOrderId = ((MivoProductActivity) getActivity()).espayOrderId;
        }else if (getActivity() instanceof MivoOrderActivity) {
            ((MivoOrderActivity) getActivity()).setScreen(MivoConstant.mivoOrderEspayScreen);
            espayOrderId = ((MivoOrderActivity) getActivity()).espayOrderId;
        }else if (getActivity() instanceof MivoBookingActivity) {
            espayOrderId = ((MivoBookingActivity) getActivity()).espayOrderId;
            gigId = ((MivoBookingActivity) getActivity()).gigId;
        }else if (getActivity() instanceof MivoMyGigsActivity) {
            espayOrderId = ((MivoMyGigsActivity) getActivity()).espayOrderId;
            // Appending "" turns the host's gigId into a String.
            gigId = ((MivoMyGigsActivity) getActivity()).gigId + "";
        }
        // create webview w/ client
        loadWebView();

        return view;
    }

    private void loadWebView() {
        // The spinner is an AnimationDrawable started here, and the web view stays hidden until a
        // callback below shows it.
        loadingImage.setBackgroundResource(R.drawable.refresh_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable)loadingImage.getBackground();
        frameAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
        wv.setVisibility(View.GONE);
        wv.getSettings().setJavaScriptEnabled(true);
        // The page is always loaded from the network so the live status is shown.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setWebChromeClient(new WebChromeClient());
        try {
            // A hardware layer is used from KITKAT (API 19) onward and a software layer before it;
            // any RuntimeException is logged rather than thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }

        // Compares the default locale's language name, as displayed in the current locale, with
        // "Bahasa Indonesia" case-insensitively. The chosen fragment follows the order id, so an
        // order "123" loads the stored base plus "123#en" or "123#id".
        String lang = "#en";
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia")) {
            lang = "#id";
        }

        wv.loadUrl(MivoServerSetting.address(MivoPreferencesManager.getInstance().getAsString("mivo_url_espay",false) + espayOrderId + lang));
        Log.e(TAG, "shouldOverrideUrlLoading: " + MivoPreferencesManager.getInstance().getAsString("mivo_url_espay",false));
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("test webview shouldOverrideUrlLoading");
                getActivity().getIntent().setData(Uri.parse(url));
                Log.e(TAG, "shouldOverrideUrlLoading: " + (Uri.parse(url)).toString());
                if (url.startsWith("mivo://")) {
                    wv.setVisibility(View.GONE);
                } else {
                    wv.setVisibility(View.VISIBLE);
                }
                deepLink();
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                System.out.println("test webview onReceivedError " + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                System.out.println("test webview onReceivedError M " + rerr.getErrorCode());
                super.onReceivedError(view, req, rerr);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                System.out.println("test webview onReceivedError " + error.getUrl());
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                if (url.startsWith("mivo://")) {
                    try {
                        wv.setVisibility(View.GONE);
                    } catch (RuntimeException ex) {
                        Log.d(TAG, "error onPageFinished" + ex.getMessage());
                    }
                    deepLink();
                } else {
                    try {
                        wv.setVisibility(View.VISIBLE);
                    } catch (RuntimeException ex) {
                        Log.d(TAG, "error onPageFinished" + ex.getMessage());
                    }
                }
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped and the client swapped for a plain WebViewClient before unbind, so
        // the callbacks above, which use wv and getActivity, stop firing. This must come before
        // unbind, which sets wv to null.
        super.onDestroyView();
        wv.stopLoading();
        wv.setWebViewClient(new WebViewClient());
        unbinder.unbind();
    }

    /**
     * Pause lifecycle
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resume lifecycle
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * onStart lifecycle
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onStop lifecycle
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /* ============================================================== */
    /* activity action */
    /* ============================================================== */
    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        if (getActivity() instanceof MivoProductActivity) {
            ((MivoProductActivity) getActivity()).openOrderActivity(((MivoProductActivity) getActivity()).orderId);
        }else if (getActivity() instanceof MivoOrderActivity) {
            if (((MivoOrderActivity) getActivity()).isClickPayFromStatus) {
                ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
            } else {
                ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderListFragment);
            }
        }else if (getActivity() instanceof MivoBookingActivity) {
            ((MivoBookingActivity) getActivity()).onBackPressed();
        }else if (getActivity() instanceof MivoMyGigsActivity) {
            ((MivoMyGigsActivity) getActivity()).changeFragment(7);
        }
    }

    public void deepLink() {
        Intent intent = getActivity().getIntent();
        Log.d(TAG,"in deepLink()");
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(getActivity(), getActivity().getIntent());
        if (targetUrl != null) {
            Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
        }
        String data = intent.getDataString();
        if (data != null && data.contains("mivo://")) {
            if (data.contains(MivoConstant.orderTransactionlist) || data.contains(MivoConstant.orderList)) {
                if (getActivity() instanceof MivoOrderActivity) {
                    ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderListFragment);
                } else if (getActivity() instanceof MivoProductActivity) {
                    ((MivoProductActivity) getActivity()).openOrderActivity();
                } else if (getActivity() instanceof MivoBookingActivity) {
                    ((MivoBookingActivity) getActivity()).openGigBuyerDetailActivity(Integer.parseInt(gigId));
                } else if (getActivity() instanceof MivoMyGigsActivity) {
                    ((MivoMyGigsActivity) getActivity()).changeFragment(4);
                }
            }
            // The data is cleared so the same link is not acted on twice, since
            // shouldOverrideUrlLoading and onPageFinished can both call deepLink.
            getActivity().getIntent().setData(null);
        }
    }
}
