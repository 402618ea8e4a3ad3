/*
 * A presenter contract: receives a MivoInAppView.ViewState to present.
 */
package mivo.tv.ui.inapp.mvp;

public interface MivoInAppPresenter {
    void presentState(MivoInAppView.ViewState state);
}
