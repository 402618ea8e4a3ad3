/*
 * Callback contract for login success or failure, each given a username and email, and for logout.
 */
package mivo.tv.old.login.mvp;

public interface MivoLoginListener {

    void onLoginSuccess(String username, String email);

    void onLoginFailure(String username, String email);

    void onLogout();

}
