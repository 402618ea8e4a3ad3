/*
 * Wraps the MivoVideoPartner list that most endpoints in MivoVideoPartnerService return. Because
 * data starts as an empty list, a reply without it still reads as empty rather than null.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoVideoPartnerResponseModel extends MivoRootResponseModel implements Serializable{
    public ArrayList<MivoVideoPartner> data = new ArrayList<>();

    public ArrayList<MivoVideoPartner> getData() {
        return data;
    }

    public void setData(ArrayList<MivoVideoPartner> data) {
        this.data = data;
    }
}
