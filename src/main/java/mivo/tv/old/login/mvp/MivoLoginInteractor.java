/*
 * Contract for starting five login-related API calls: email, Facebook-token and Twitter logins,
 * check-in and subscription listing; the implementation shown reports each result through a
 * listener callback.
 */
package mivo.tv.old.login.mvp;

public interface MivoLoginInteractor {

    void callAPILoginEmail(String username, String password);

    void callAPILoginFB(String token);

    void callAPILoginTwitter(String XAuthServiceProvider, String XVerifyCredentialsAuthorization, String email);

    void callAPICheckIn(String authorization, String isAndroid, String version);

    void callAPIListSubscribe(String authorization, String isAndroid, String version);

}
