/*
 * Declares three server calls for the main screen, each taking a token, an isAndroid string and an
 * app version.
 */
package mivo.tv.ui.main.mvp;

public interface MivoMainInteractor {
    public void callAPIGetNewsUpdate(String token, String isAndroid, String version);

    public void callAPIRegisterPremium(String token, String isAndroid, String version, String receipt, String signature);

    public void callGetListPlan(String token, String isAndroid, String version, String msisdn);

}
