package mivo.tv.ui.pass.mvp;

/**
 * Takes a requested state of the pass screen and passes it to the view.
 */
public interface MivoPassPresenter {

    void presentState(MivoPassView.ViewState state);
}
