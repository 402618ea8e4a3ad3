/*
 * Wraps the one MivoWatchable returned by the slug and stream lookups. data starts as a new
 * MivoWatchable, so a reply without it still yields an object rather than null.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.MivoWatchable;

public class MivoVideoPartnerWatchableSingleResponseModel extends MivoRootResponseModel implements Serializable {

    public MivoWatchable data = new MivoWatchable();

    public MivoWatchable getData() {
        return data;
    }

    public void setData(MivoWatchable data) {
        this.data = data;
    }
}
