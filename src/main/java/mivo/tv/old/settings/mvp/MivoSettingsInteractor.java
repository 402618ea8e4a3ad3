/*
 * Empty contract for the settings screen's interactor layer; it declares no operations.
 */
package mivo.tv.old.settings.mvp;

public interface MivoSettingsInteractor {

}
