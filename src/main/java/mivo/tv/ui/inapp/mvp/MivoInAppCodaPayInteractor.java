/*
 * Declares the four server calls of the CodaPay subscription flow; every method returns void, so
 * results must reach the caller some other way, such as a listener.
 */
package mivo.tv.ui.inapp.mvp;

public interface MivoInAppCodaPayInteractor {

    void callAPISubscriptionByCodaPay(String xLgId, String isAndroid, String versionName, String noTelp, int planId);
    void callAPIGetUser(String xLgId);
    void callAPIGetUserPlan(String xLgId);
    void callAPITracking(String xLgId,String isAndroid,boolean isSucces,String action,String Msisdn);

}
