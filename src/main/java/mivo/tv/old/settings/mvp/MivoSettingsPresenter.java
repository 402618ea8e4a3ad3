/*
 * Contract through which the settings screen is asked to enter one ViewState.
 */
package mivo.tv.old.settings.mvp;

public interface MivoSettingsPresenter {

    void presentState(MivoSettingsView.ViewState state);

}
