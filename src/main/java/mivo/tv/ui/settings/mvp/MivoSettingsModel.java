/*
 * Holds a single toast message string, readable and writable both directly and through its getter
 * and setter.
 */
package mivo.tv.ui.settings.mvp;

public class MivoSettingsModel {

    public String toastMessage;

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }
}
