/*
 * Single-method contract that hands a MivoVODView.ViewState over for presentation.
 */
package mivo.tv.ui.vod.mvp;

public interface MivoVODPresenter {
	void presentState(MivoVODView.ViewState state);
}
