/*
 * Contract for a view that sets an email, shows or hides a loading bar and attempts a Twitter
 * login.
 */
package mivo.tv.old.login.mvp;

public interface MivoLoginFragmentView {

    void setEmail(String email);

    boolean loginWithTwitter();

    void showLoadingBar(boolean show);

}
