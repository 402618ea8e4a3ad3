/*
 * Opens a contact screen for one order. It copies the order id and status from the launching
 * intent into the Crisp chat session, and prefills the Crisp user's avatar, nickname and email
 * from stored preferences. Back navigation returns to the order screen with the same order id.
 */
package mivo.tv.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import im.crisp.sdk.Crisp;

import mivo.tv.R;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoOrderContactActivity extends AppCompatActivity {

    // order data
    private String orderId,orderStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_history_contact);

        // Both extras are read only when the order id extra is present; the status extra is then
        // expected as well, because toString is called on it directly.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.orderId) != null) {
            orderId = getIntent().getExtras().get(MivoConstant.orderId).toString();
            orderStatus = getIntent().getExtras().get(MivoConstant.orderStatus).toString();
            Crisp.Session.setData(MivoConstant.orderId, orderId);
            Crisp.Session.setData(MivoConstant.orderStatus, orderStatus);
        }


        // Prefill user
        String urlPartner = null;
        String partnerName = "";
        // A current video partner takes priority, with its picture read from
        // getCurrentVideoPartner and its name from getMyVideoPartner; otherwise the current user
        // supplies both. With neither, the avatar is null and the nickname is an empty string.
        if (MivoPreferencesManager.getInstance().getCurrentVideoPartner() != null) {
            urlPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner().getProfilePicture();
            partnerName = MivoPreferencesManager.getInstance().getMyVideoPartner().getName();
        } else if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            urlPartner = MivoPreferencesManager.getInstance().getCurrentUser().getAvatarUrl();
            partnerName = MivoPreferencesManager.getInstance().getCurrentUser().getName();
        }
        Crisp.User.setAvatar(urlPartner);
        Crisp.User.setNickname(partnerName);
        // The email is set whenever a current user exists, independent of which branch supplied
        // the avatar and nickname.
        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            Crisp.User.setEmail(MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
        }
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Back does not just finish this screen; it rebuilds the order screen through
     * openOrderActivity.
     */
    public void onBackPressed() {
        openOrderActivity();
    }

    public void openOrderActivity(){
        Intent mainIntent = new Intent(getApplicationContext(), MivoOrderActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an order activity already in the task and removes
        // anything above it; the order id extra is null when none arrived in onCreate.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        mainIntent.putExtra(MivoConstant.orderId, orderId);
        startActivity(mainIntent);
        finish();
    }


}
