package mivo.tv.ui.login.mvp;

/**
 * Interface representing MivoLoginPresenterImpl.
 * <p>
 * It describes a number of Presenter operations.
 */
public interface MivoLoginPresenter {
    /**
     * Request states start an API call; result states update the view.
     */
    void presentState(MivoLoginView.ViewState viewState);
}
