package mivo.tv.ui.settings.partner;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import mivo.tv.R;

/**
 * Update of an existing partner profile. It works like MivoPartnerSettingActivity, on a layout
 * that also shows the current username and the partner's own referral code. Who invited the
 * partner is shown and can no longer be changed once set; until then a referral code can be
 * typed. The own page's profile edit opens it (MivoMainActivity.onClickUsername), through
 * NewLoginActivity after login when MIVO_LAST_ACTIVITY is clickUpdatePartner.
 */
public class MivoUpdatePartnerActivity extends MivoPartnerSettingActivity {

    @BindView(R.id.scroll_view_gig) ScrollView scrollView;
    @BindView(R.id.refrerralIdEditText) EditText refrerralIdEditText;
    @BindView(R.id.referalCodeText) TextView referalCodeText;
    @BindView(R.id.usernameText) TextView usernameText;

    @Override
    int layoutId() {
        return R.layout.update_partner_activity;
    }

    @Override
    void fillForm() {
        super.fillForm();
        if (videoPartner == null) {
            usernameText.setVisibility(TextView.GONE);
            referalCodeText.setVisibility(TextView.GONE);
            refrerralIdEditText.setVisibility(EditText.GONE);
            return;
        }
        usernameText.setText(getString(R.string.partner_username_text, videoPartner.getUsername()));
        referalCodeText.setText(getString(R.string.partner_your_referral_code, videoPartner.getReferralCode()));
        boolean hasReferrer = videoPartner.getReferrerId() != null && !videoPartner.getReferrerId().isEmpty();
        refrerralIdEditText.setText(hasReferrer ? videoPartner.getReferrerId() : "");
        refrerralIdEditText.setVisibility(hasReferrer ? EditText.VISIBLE : EditText.GONE);
        refrerralCodeEditText.setVisibility(hasReferrer ? EditText.GONE : EditText.VISIBLE);
    }

    @Override
    void showGigInfo() {
        super.showGigInfo();
        scrollView.scrollTo(0, 0);
    }
}
