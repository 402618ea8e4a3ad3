/*
 * Wraps the list of MivoVideoPartnerInfo that getInfoPartner returns, on top of whatever
 * MivoRootResponseModel carries.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoVideoPartnerInfoResponseModel extends MivoRootResponseModel implements Serializable{
    /**
     * Starts as an empty list, so a reply without data gives callers an empty list rather than
     * null.
     */
    public ArrayList<MivoVideoPartnerInfo> data = new ArrayList<>();

    public ArrayList<MivoVideoPartnerInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MivoVideoPartnerInfo> data) {
        this.data = data;
    }
}
