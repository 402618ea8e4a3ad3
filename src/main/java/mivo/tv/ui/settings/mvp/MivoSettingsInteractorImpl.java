/*
 * Empty implementation; its no-argument constructor does nothing, and the presenter creates one
 * directly.
 */
package mivo.tv.ui.settings.mvp;

public class MivoSettingsInteractorImpl implements MivoSettingsInteractor {

    public MivoSettingsInteractorImpl(){

    }

}
