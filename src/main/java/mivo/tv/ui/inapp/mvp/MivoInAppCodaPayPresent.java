/*
 * Declares one entry point that asks the presenter to move the view into a given ViewState.
 */
package mivo.tv.ui.inapp.mvp;

public interface MivoInAppCodaPayPresent {

    void presentState(MivoInAppCodaPayView.ViewState state);

}
