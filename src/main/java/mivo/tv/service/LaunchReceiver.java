/*
 * Handles the Play Store install-referrer broadcast. It parses the referrer's UTM-style query
 * pairs, remembers a tag, records the campaign with Google Analytics and may open a product screen
 * straight away. Whenever the action matches, the broadcast is then forwarded to Google Analytics'
 * CampaignTrackingReceiver, whether or not parsing happened or failed. Other actions are ignored.
 */
package mivo.tv.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;

public class LaunchReceiver extends BroadcastReceiver {
    public static final String TAG = "LaunchReceiver";
    // Constants
    public static final String REFERRER = "referrer";

    public static final String INSTALL_REFERRER_ACTION = "com.android.vending.INSTALL_REFERRER";

    /**
     * Created on the first parsed referrer. Because the field is checked for null, initTracker and
     * setCampaign run only while this receiver instance has no tracker yet.
     */
    private MivoGoogleAnalytic mAnalytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "LaunchReceiver.onReceive");

        final String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && INSTALL_REFERRER_ACTION.equals(action)) {

            Log.d(TAG, String.format("LaunchReceiver.onReceive action=%s", action));

            final String referrer = intent.getStringExtra(REFERRER);
            if (!TextUtils.isEmpty(referrer)) {
                Log.d(TAG, String.format("LaunchReceiver.onReceive referrer=%s", referrer));
                // Parsing starts only if "utm_campaign" or "tag" appears anywhere in the referrer;
                // otherwise only the final forward happens.
                if(referrer.contains("utm_campaign") || referrer.contains("tag")){
                    String productId = "";
                    String campaign = "";
                    String tag = "";
                    try {
                        // Pairs are split on "&", and each value is taken by deleting the key text
                        // rather than splitting on "=". Example:
                        // "utm_campaign=product&utm_content=42&tag=abc" gives campaign "product",
                        // productId "42" and tag "abc". "utm_tag=" is tested before "tag=" because
                        // a utm_tag pair also contains "tag=". A later pair with the same key
                        // overwrites an earlier one.
                        String[] utmSources = referrer.split("\\&");
                        for(String source : utmSources) {
                            System.out.println("LaunchReceiver.onReceive "+source);
                            if(source.contains("utm_content=")){
                                productId = source.replace("utm_content=", "");
                            }
                            if(source.contains("utm_campaign=")){
                                campaign = source.replace("utm_campaign=", "");
                            }
                            if(source.contains("utm_tag=")){
                                tag = source.replace("utm_tag=", "");
                            } else if(source.contains("tag=")){
                                tag = source.replace("tag=", "");
                            }
                        }

                        Log.d(TAG, String.format("LaunchReceiver.onReceive productId=%s", productId));
                        Log.d(TAG, String.format("LaunchReceiver.onReceive campaign=%s", campaign));
                        Log.d(TAG, String.format("LaunchReceiver.onReceive tag=%s", tag));

                        // A non-empty tag is kept under "mivoLastUtmReferral" whatever the
                        // campaign is.
                        if(!tag.equalsIgnoreCase("")){
                            MivoPreferencesManager.getInstance().saveAsString("mivoLastUtmReferral", tag);
                        }

                        if(mAnalytics == null){
                            mAnalytics = new MivoGoogleAnalytic();
                            mAnalytics.initTracker(context);
                            mAnalytics.setCampaign(referrer, productId, campaign);
                        }

                        // The product screen opens only for campaign "product" (any case) with a
                        // non-empty product id. The cached product, the product image and the
                        // "Click Buy Automatic" flag are cleared first. A non-numeric utm_content
                        // makes parseInt throw NumberFormatException; the outer catch logs it and
                        // no activity starts.
                        if(!productId.equalsIgnoreCase("") && campaign.equalsIgnoreCase("product")) {
                            MivoPreferencesManager.getInstance().saveProduct(null);
                            try {
                                MivoApplication.setProductImage(null);
                            } catch (RuntimeException er) {
                            }
                            MivoPreferencesManager.getInstance().saveBoolean("Click Buy Automatic", false);
                                    Intent mainIntent = new Intent(MivoApplication.getContext(), MivoProductActivity.class);
                                    mainIntent.putExtra(MivoConstant.productEccomerceId, Integer.parseInt(productId));
                                    mainIntent.putExtra(MivoConstant.mivoInstallAppsByPromoGoogle, referrer);
                                    mainIntent.putExtra(MivoConstant.mivoProductIdByPromoGoogle, productId);
                                    // A receiver's context is not an activity, so NEW_TASK is
                                    // required to start one.
                                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(mainIntent);
                        }

                    }catch (RuntimeException e){
                        Log.d(TAG, "LaunchReceiver.onReceive onResume error "+e.getMessage());
                    }
                }

            }
            // Forwards the same intent so that Google Analytics' own campaign tracking also
            // receives it.
            CampaignTrackingReceiver campaignTrackingReceiver= new CampaignTrackingReceiver();
            campaignTrackingReceiver.onReceive(context, intent);

        }
    }
}
