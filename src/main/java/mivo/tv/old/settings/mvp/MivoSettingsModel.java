/*
 * Mutable holder for one toast message string, which the settings view hands back through
 * doRetrieveModel.
 */
package mivo.tv.old.settings.mvp;

public class MivoSettingsModel {
    public String toastMessage;

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }
}
