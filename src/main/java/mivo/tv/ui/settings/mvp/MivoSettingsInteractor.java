/*
 * Declares no methods, so holding an instance of this type exposes no operations.
 */
package mivo.tv.ui.settings.mvp;

public interface MivoSettingsInteractor {

}
