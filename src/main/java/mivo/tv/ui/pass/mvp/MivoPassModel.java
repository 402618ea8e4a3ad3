package mivo.tv.ui.pass.mvp;

/**
 * The state of the pass screen: the user's token for the pass gateway, what the pass area shows,
 * whether the next QR starts a new refresh window, and the message of a toast.
 */
public class MivoPassModel {

    private String authorization;
    private MivoPassView.ScreenState screenState = MivoPassView.ScreenState.STATE_SHOW_QR;
    private boolean refreshQR = true;
    private String toastMessage;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public MivoPassView.ScreenState getScreenState() {
        return screenState;
    }

    public void setScreenState(MivoPassView.ScreenState screenState) {
        this.screenState = screenState;
    }

    public boolean isRefreshQR() {
        return refreshQR;
    }

    public void setRefreshQR(boolean refreshQR) {
        this.refreshQR = refreshQR;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }
}
