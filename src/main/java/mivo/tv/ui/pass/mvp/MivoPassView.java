package mivo.tv.ui.pass.mvp;

/**
 * The pass screen as its presenter sees it.
 */
public interface MivoPassView {

    /**
     * What the presenter asks the screen to do. LOAD_GENERATE_URL is the presenter's own request
     * (load a new QR code); the screen receives it as LOADING followed by SHOW_QR.
     */
    public enum ViewState {
        IDLE,
        LOADING,
        ERROR,
        TOAST,
        SHOW_SCREENSTATE,
        SHOW_USER,
        SHOW_QR,
        START_TIMER,
        LOAD_GENERATE_URL
    }

    /**
     * What the pass area shows: the QR code with its countdown, or the button to refresh it.
     */
    public enum ScreenState {
        STATE_SHOW_QR,
        STATE_REFRESH_QR
    }

    void showState(ViewState state);

    MivoPassModel doRetrieveModel();
}
