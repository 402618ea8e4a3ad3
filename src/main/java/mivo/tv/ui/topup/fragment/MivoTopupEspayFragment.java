package mivo.tv.ui.topup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Locale;

import mivo.tv.R;
import mivo.tv.ui.topup.MivoTopUpActivity;
import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Shows the Espay payment page of a top-up order in a web view. The order id comes from the host
 * MivoTopUpActivity, set there once the cart was submitted. When the page sends the user back to
 * the app (a mivo:// address), or the close button is tapped, the host returns to the top-up menu.
 */
public class MivoTopupEspayFragment extends Fragment {

    @BindView(R.id.layout_loading_promo)
    RelativeLayout loadingLayout;
    @BindView(R.id.webview_layout_vip)
    WebView wv;
    @BindView(R.id.img_loading_promo)
    Button loadingImage;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topup_espay_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        String espayOrderId = null;
        if (getActivity() instanceof MivoTopUpActivity) {
            espayOrderId = ((MivoTopUpActivity) getActivity()).espayOrderId;
        }
        loadWebView(espayOrderId);
        return view;
    }

    /**
     * The loading view shows until the first page has finished; the address is the stored Espay
     * base followed by the order id and the language fragment, as for shop orders.
     */
    private void loadWebView(String espayOrderId) {
        loadingLayout.setVisibility(View.VISIBLE);
        wv.setVisibility(View.GONE);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String lang = Locale.getDefault().getDisplayLanguage().equalsIgnoreCase(MivoConstant.indonesia) ? "#id" : "#en";
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mivo://")) {
                    onClickBtnBack();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                    wv.setVisibility(View.VISIBLE);
                }
            }
        });
        wv.loadUrl(MivoServerSetting.address(MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_ESPAY_URL, false) + espayOrderId + lang));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        if (getActivity() instanceof MivoTopUpActivity) {
            ((MivoTopUpActivity) getActivity()).changeFragment(MivoConstant.mivoTopupFragment);
        }
    }
}
