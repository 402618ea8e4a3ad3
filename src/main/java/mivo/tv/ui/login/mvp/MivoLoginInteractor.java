/*
 * Declares the five login-related API requests the presenter can start. Every method returns void,
 * so results must come back another way, such as the listener that MivoLoginInteractorImpl is
 * built with.
 */
package mivo.tv.ui.login.mvp;

public interface MivoLoginInteractor {

    void callAPILoginEmail(String username, String password);

    void callAPILoginFB(String tokenFB);

    void callAPILoginTwitter(String xAuthServiceProvider, String xVerifyCredentialsAuthorization, String emailUser);

    void callAPICheckIn(String authorization, String isAndroid, String version);

    void callAPIListSubscribe(String tokenUser, String isAndroid, String appversion, int videoPartnerId);

}
