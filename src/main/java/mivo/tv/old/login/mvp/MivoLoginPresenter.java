package mivo.tv.old.login.mvp;

/**
 * The presenter interface in the MVP library for the activity's
 * presenter class
 */
public interface MivoLoginPresenter {

    /**
     * Single entry point: callers request a state, and the implementation either starts work or
     * renders it.
     */
    void presentState(mivo.tv.old.login.mvp.MivoLoginView.ViewState state);

}
