/*
 * Single entry point that takes a ViewState to be shown.
 */
package mivo.tv.ui.settings.mvp;

public interface MivoSettingsPresenter {

    void presentState(MivoSettingsView.ViewState state);

}
