/*
 * Contract a settings screen implements: showState reacts to one of nine screen states, and
 * doRetrieveModel returns the model holding its toast text.
 */
package mivo.tv.old.settings.mvp;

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
    void showState(ViewState state);

    MivoSettingsModel doRetrieveModel();
}
