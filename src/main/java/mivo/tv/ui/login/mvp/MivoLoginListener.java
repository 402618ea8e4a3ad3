package mivo.tv.ui.login.mvp;

/**
 * Interface for communicating Login managers with UI functions.
 * <p>
 * This interface will provide a way to allowing loginManager objects
 * to communicate with UI functions deep within.
 */
public interface MivoLoginListener {
    /**
     * Call this function to communicate that login was successful.
     *
     * @param withTitle title to display when message will pop up.
     * @param onMessage message to display when message will pop up.
     */
    void onLoginSuccess(String withTitle, String onMessage);

    /**
     * Call this function to communicate that login has failed.
     *
     * @param onTitle title to display when message will pop up.
     * @param onMessage message to display when message will pop up.
     */
    void onLoginFailure(String onTitle, String onMessage);

    /**
     * Call this function to communicate that logout was successful.
     */
    void onLogout();
}
