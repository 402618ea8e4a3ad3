/*
 * Forwards each requested ViewState to the view's showState as the identical constant, one switch
 * case per enum value. The view is supplied at construction and is the only place results go. The
 * interactor is built alongside it, and neither reference changes afterwards.
 */
package mivo.tv.ui.settings.mvp;

public class MivoSettingsPresenterImpl implements MivoSettingsPresenter {

    private static final String TAG = "MivoInAppPresenterImpl";

    private MivoSettingsView view;
    private MivoSettingsInteractor interactor;

    /**
     * The view must be non-null, because presentState dereferences it for every state.
     */
    public MivoSettingsPresenterImpl(MivoSettingsView view){
        this.view = view;
        this.interactor = new MivoSettingsInteractorImpl();
    }

    @Override
    public void presentState(MivoSettingsView.ViewState state) {

        // A null state throws NullPointerException at this switch. All nine constants are matched
        // and each maps to itself; for example, TOAST leads to showState(TOAST).
        switch (state){
            case IDLE:
                this.view.showState(MivoSettingsView.ViewState.IDLE);
                break;
            case LOADING:
                this.view.showState(MivoSettingsView.ViewState.LOADING);
                break;
            case TOAST:
                this.view.showState(MivoSettingsView.ViewState.TOAST);
                break;
            case LOAD_USER_DATA:
                this.view.showState(MivoSettingsView.ViewState.LOAD_USER_DATA);
                break;
            case LOAD_VERSION_APP:
                this.view.showState(MivoSettingsView.ViewState.LOAD_VERSION_APP);
                break;
            case BACK_ACTIVITY:
                this.view.showState(MivoSettingsView.ViewState.BACK_ACTIVITY);
                break;
            case OPEN_FB:
                this.view.showState(MivoSettingsView.ViewState.OPEN_FB);
                break;
            case OPEN_FEEDBACK:
                this.view.showState(MivoSettingsView.ViewState.OPEN_FEEDBACK);
                break;
            case SIGN_OUT:
                this.view.showState(MivoSettingsView.ViewState.SIGN_OUT);
                break;
        }
    }
}
