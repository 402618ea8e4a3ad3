package mivo.tv.ui.pass.mvp;

/**
 * Forwards each requested state to the view it was built with. A request for a new QR code
 * (LOAD_GENERATE_URL) shows the loading state and then asks the view for the QR.
 */
public class MivoPassPresenterImpl implements MivoPassPresenter {

    private final MivoPassView view;

    public MivoPassPresenterImpl(MivoPassView view) {
        this.view = view;
    }

    @Override
    public void presentState(MivoPassView.ViewState state) {
        switch (state) {
            case LOAD_GENERATE_URL:
                view.showState(MivoPassView.ViewState.LOADING);
                view.showState(MivoPassView.ViewState.SHOW_QR);
                break;
            default:
                view.showState(state);
                break;
        }
    }
}
