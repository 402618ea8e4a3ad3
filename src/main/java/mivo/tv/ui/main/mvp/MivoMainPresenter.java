/*
 * Declares the single entry point that receives a MivoMainView.ViewState to present.
 */
package mivo.tv.ui.main.mvp;

public interface MivoMainPresenter {
    public void presentState(MivoMainView.ViewState state);
}
