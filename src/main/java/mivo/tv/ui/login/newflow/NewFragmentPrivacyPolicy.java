package mivo.tv.ui.login.newflow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mivo.tv.R;

/**
 * Privacy policy step of the new login flow (step 4 of NewLoginActivity.changeFragment). It shows
 * the policy page named by R.string.privacy_policy inside the login screen. Back returns to the
 * main login step through the activity's onBackPressed, which treats the "PrivacyPolicy" entry
 * like any other non-main step.
 */
public class NewFragmentPrivacyPolicy extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_privacy_policy, container, false);

        // Same address rule as the old login screen: a bare host gets "http://" in front.
        String url = getString(R.string.privacy_policy);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        WebView webView = (WebView) view.findViewById(R.id.new_fragment_privacy_policy_webView);
        // Links inside the policy stay in this view instead of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        view.findViewById(R.id.new_fragment_privacy_policy_backImageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
