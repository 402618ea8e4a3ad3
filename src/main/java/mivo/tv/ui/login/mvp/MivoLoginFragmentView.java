package mivo.tv.ui.login.mvp;

/**
 * Contract representing MivoLoginFragment.
 * <p>
 * It describes a number of View operations of the login fragment.
 */
public interface MivoLoginFragmentView {
    /**
     * Call this function to force showing/hiding of loading bar.
     *
     * @param withValue true if loading bar should be shown; false otherwise.
     */
    void showLoadingBar(boolean withValue);
    /**
     * Passes an email address to the login fragment; nothing is returned to confirm it was shown.
     */
    void setEmail(String userEmail);

    /**
     * Call this function to force Twitter to start read authentication.
     *
     * @return true if authentication request was successful; false otherwise.
     */
    boolean loginWithTwitter();
}
