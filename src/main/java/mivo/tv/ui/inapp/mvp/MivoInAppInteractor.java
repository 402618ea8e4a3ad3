/*
 * Declares the calls of the wider in-app purchase flow: listing plans, user plan, premium
 * registration with a sku and order id, CodaPay subscription, user IP, user fetch and tracking,
 * each returning void.
 */
package mivo.tv.ui.inapp.mvp;

public interface MivoInAppInteractor {

    void callGetListPlan(String xLgId, String packageName, String versionName, String osAndroid);
    void getUserPlan(String xLgId);
    void callAPIRegisterPremium(String xLgId, String osAndroid, String packageName, String sku, String orderId);
    void callAPISubscriptionByCodaPay(String xLgId, String isAndroid, String versionName, String noTelp, int planId);
    void callAPIGetUserIP(String xLgId, String isAndroid, String versionName);
    void callAPIGetUser(String xLgId);
    void callAPITracking(String xLgId,String isAndroid,boolean isSucces,String action,String Msisdn);

}
