/*
 * Response wrapper holding one partner record in data; the constructor seeds an empty record so
 * getData is non-null until data is replaced.
 */
package mivo.tv.util.api;

import java.io.Serializable;

public class MivoPartnerWatchableResponseModel extends MivoRootResponseModel implements Serializable {

    public MivoPartnerWatchable data;

    public MivoPartnerWatchableResponseModel() {
        data = new MivoPartnerWatchable();
    }

    public MivoPartnerWatchable getData() {
        return data;
    }

    public void setData(MivoPartnerWatchable data) {
        this.data = data;
    }
}
