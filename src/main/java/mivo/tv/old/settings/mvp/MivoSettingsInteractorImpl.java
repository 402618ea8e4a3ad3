/*
 * No-op interactor that implements the empty interface with only a no-argument constructor and no
 * state.
 */
package mivo.tv.old.settings.mvp;

public class MivoSettingsInteractorImpl implements MivoSettingsInteractor {
    public MivoSettingsInteractorImpl() {
    }
}
