package mivo.tv.ui.main.viewcomponent;

/**
 * One orange toast of the home screen's toast list: its type (dismissable or one of the
 * interstitial caps of MivoOrangeToastListAdapter), its message and the word of its action. A
 * plain message toast has no action, so the action row shows nothing.
 */
public class MivoOrangeToast {
    private final int type;
    private final String message;
    private final String action;

    public MivoOrangeToast(int type, String message) {
        this(type, message, "");
    }

    public MivoOrangeToast(int type, String message, String action) {
        this.type = type;
        this.message = message;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }
}
