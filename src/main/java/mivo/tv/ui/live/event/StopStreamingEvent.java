/*
 * Carries an error response and a watchable model, both stored as given with no checks, so either
 * may be null.
 */
package mivo.tv.ui.live.event;

import mivo.tv.ui.live.model.response.MivoWatchableModel;

public class StopStreamingEvent {

    public String errResponse;
    public MivoWatchableModel mivoWatchableModel;

    public StopStreamingEvent(String errResponse, MivoWatchableModel mivoWatchableModel) {
        this.errResponse = errResponse;
        this.mivoWatchableModel = mivoWatchableModel;
    }

}
