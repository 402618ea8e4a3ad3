/*
 * Gson wrapper that holds a list of video partners with bank details under the JSON key data. The
 * list starts empty, so a response lacking that key yields an empty list rather than null.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoAccountBankVideoPartnerResponseModel extends MivoRootResponseModel implements Serializable {
    public ArrayList<MivoAccountBankVideoPartner> data = new ArrayList<>();

    public ArrayList<MivoAccountBankVideoPartner> getData() {
        return data;
    }

    public void setData(ArrayList<MivoAccountBankVideoPartner> data) {
        this.data = data;
    }
}
