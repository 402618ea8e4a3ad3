/*
 * Defines the nine display states and the two methods a settings screen implements: showing a
 * state and supplying its model.
 */
package mivo.tv.ui.settings.mvp;

public interface MivoSettingsView {

    public enum ViewState{
        IDLE,
        LOADING,
        TOAST,
        BACK_ACTIVITY,
        OPEN_FB,
        OPEN_FEEDBACK,
        SIGN_OUT,
        LOAD_USER_DATA,
        LOAD_VERSION_APP
    }

    /**
     * Called by the presenter with the same state it was asked to present.
     */
    void showState(ViewState state);
    MivoSettingsModel doRetrieveModel();

}
