/*
 * Wraps the one MivoVideoPartner that getVideoPartnerByUsername returns. data starts as a blank
 * partner, so a reply without it yields an object whose fields are null, false or zero instead of
 * null.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoVideoPartnerSingleResponseModel extends MivoRootResponseModel implements Serializable {

    public MivoVideoPartner data = new MivoVideoPartner();

    public MivoVideoPartner getData() {
        return data;
    }

    public void setData(MivoVideoPartner data) {
        this.data = data;
    }
}
