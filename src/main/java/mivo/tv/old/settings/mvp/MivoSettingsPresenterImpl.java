/*
 * Presenter for the settings screen that relays each requested ViewState straight back to the view
 * it was built with. The view passed to the constructor is the only collaborator presentState
 * uses. presentState keeps no state and adds no logic beyond the switch, so the view's showState
 * decides what each state does.
 */
package mivo.tv.old.settings.mvp;

public class MivoSettingsPresenterImpl implements MivoSettingsPresenter {
    private static final String TAG = "MivoInAppPresenterImpl";

    private MivoSettingsView view;
    private MivoSettingsInteractor interactor;

    public MivoSettingsPresenterImpl(MivoSettingsView view) {
        this.view = view;
        this.interactor = new MivoSettingsInteractorImpl();
    }

    @Override
    public void presentState(MivoSettingsView.ViewState state) {
        // Each of the nine ViewState constants has a case that forwards the same constant. A
        // constant added to ViewState without a matching case falls to default and never reaches
        // the view.
        switch (state) {
            case IDLE:
                view.showState(MivoSettingsView.ViewState.IDLE);
                break;
            case LOADING:
                view.showState(MivoSettingsView.ViewState.LOADING);
                break;
            case TOAST:
                view.showState(MivoSettingsView.ViewState.TOAST);
                break;
            case LOAD_USER_DATA:
                view.showState(MivoSettingsView.ViewState.LOAD_USER_DATA);
                break;
            case LOAD_VERSION_APP:
                view.showState(MivoSettingsView.ViewState.LOAD_VERSION_APP);
                break;
            case BACK_ACTIVITY:
                view.showState(MivoSettingsView.ViewState.BACK_ACTIVITY);
                break;
            case OPEN_FB:
                view.showState(MivoSettingsView.ViewState.OPEN_FB);
                break;
            case OPEN_FEEDBACK:
                view.showState(MivoSettingsView.ViewState.OPEN_FEEDBACK);
                break;
            case SIGN_OUT:
                view.showState(MivoSettingsView.ViewState.SIGN_OUT);
                break;
            default:
                break;
        }
    }
}
